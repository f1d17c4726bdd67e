package relays;

import app.battery.PurchaseListener;
import billing.BillingConnection;
import billing.ResultInfo;
import com.android.billingclient.api.Purchase;
import com.galrero.bateryhelp.MainActivity;

import java.util.function.Consumer;

// Kind 7 (the only one used): billing is set up for prepareReviewManager, so look up the owned
// purchases: an acknowledged one removes the ads, an unacknowledged one is acknowledged first.
public final class OwnedPurchasesRelay implements Consumer<ResultInfo> {
    public final MainActivity activity;
    public final BillingConnection client;

    public OwnedPurchasesRelay(MainActivity activity, BillingConnection client, int kind, boolean flag) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void accept(ResultInfo result) {
        if (result.responseCode != 0) return;
        client.queryPurchases(list -> {
            PurchaseListener listener = new PurchaseListener(activity);
            for (Purchase purchase : list) {
                if (purchase.json.optBoolean("acknowledged", true)) listener.onQueryResult(result);
            }
            listener.onPurchasesUpdated(result, list);
        });
    }
}
