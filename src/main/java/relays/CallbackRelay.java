package relays;

import app.battery.PurchaseListener;
import billing.ResultInfo;
import com.galrero.bateryhelp.MainActivity;
import consent.ConsentState;

import java.util.function.Consumer;

// Kind 24 (run): the consent retry succeeded and is no longer in progress. Kind 15 (accept): billing
// is set up, so ask for the remove-ads product and start its purchase flow.
public final class CallbackRelay implements Runnable, Consumer<ResultInfo> {
    public final Object target;

    public CallbackRelay(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        ((ConsentState) target).setRetryInProgress(false);
    }

    @Override
    public void accept(ResultInfo result) {
        MainActivity activity = (MainActivity) target;
        if (result.responseCode == 0) {
            activity.reviewManager.queryProducts("remove_ads", new PurchaseListener(activity)::launchPurchaseFlow);
        }
    }
}
