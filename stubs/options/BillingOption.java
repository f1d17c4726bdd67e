// Stand-in for the billing client's pending-purchases option.
package options;

public final class BillingOption {
    public BillingOption(int flags) {
    }
}
