// Stand-in for the billing client, no store: it connects at once and knows one in-app product. Every
// purchase flow answers "user cancelled" (1) unless a test's addPurchase made the purchase exist.
package billing;

import android.app.Activity;

import app.battery.PurchaseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONException;

public class BillingConnection {
    public static final ArrayList<String> products = new ArrayList<>(List.of("remove_ads"));
    public static final ArrayList<Purchase> purchases = new ArrayList<>();
    // A test may set a failing code (e.g. 6, ERROR) for acknowledge.
    public static int acknowledgeCode;
    public final UpdatesListener listener;

    public BillingConnection(UpdatesListener listener) {
        this.listener = listener;
    }

    public static void addPurchase(String json) throws JSONException {
        purchases.add(new Purchase(json));
    }

    public void startConnection(Consumer<ResultInfo> setupListener) {
        setupListener.accept(new ResultInfo(0));
    }

    public void queryProducts(String id, Consumer<ArrayList> listener) {
        ArrayList list = new ArrayList();
        if (products.contains(id)) list.add(new ProductInfo(id));
        listener.accept(list);
    }

    public void queryPurchases(Consumer<List<Purchase>> listener) {
        listener.accept(new ArrayList<>(purchases));
    }

    // With a purchase: OK and the purchase, or 7 (ITEM_ALREADY_OWNED) once it is acknowledged.
    public void launchFlow(Activity activity, FlowParams params) {
        if (purchases.isEmpty()) listener.onPurchasesUpdated(new ResultInfo(1), null);
        else if (purchases.get(0).json.optBoolean("acknowledged")) listener.onPurchasesUpdated(new ResultInfo(7), null);
        else listener.onPurchasesUpdated(new ResultInfo(0), new ArrayList<>(purchases));
    }

    public void acknowledge(AcknowledgeParams params, PurchaseListener listener) throws JSONException {
        for (Purchase p : purchases) {
            if (acknowledgeCode == 0 && params.token.equals(p.json.optString("token", p.json.optString("purchaseToken")))) {
                p.json.put("acknowledged", true);
            }
        }
        listener.onQueryResult(new ResultInfo(acknowledgeCode));
    }
}
