// Stand-in for the billing acknowledge parameters: the purchase token.
package billing;

public final class AcknowledgeParams {
    public String token;
}
