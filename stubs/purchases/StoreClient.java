// Stand-in name for the billing client: the same class as billing.BillingConnection.
package purchases;

import billing.BillingConnection;
import billing.UpdatesListener;

public final class StoreClient extends BillingConnection {
    public StoreClient(UpdatesListener listener) {
        super(listener);
    }
}
