// Stand-in for the billing client builder.
package billing;

import android.content.Context;

import options.BillingOption;
import purchases.StoreClient;

public final class BillingBuilder {
    public BillingOption option;
    public UpdatesListener listener;

    public BillingBuilder(Context context) {
    }

    public StoreClient build() {
        return new StoreClient(listener);
    }
}
