// Stand-in for the billing client builder.
package billing;

import android.content.Context;

import options.BillingOption;

public final class BillingBuilder {
    public BillingOption option;
    public UpdatesListener listener;

    public BillingBuilder(Context context) {
    }

    /**
     * Unlike the library's builder, this accepts a null listener.
     */
    public BillingConnection build() {
        return new BillingConnection(listener);
    }
}
