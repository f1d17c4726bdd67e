// Stand-in for the billing flow parameters.
package billing;

public final class FlowParams {
}
