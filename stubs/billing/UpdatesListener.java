// Stand-in for the billing purchases-updated listener.
package billing;

import java.util.List;

public interface UpdatesListener {
    void onPurchasesUpdated(ResultInfo result, List purchases);
}
