// Stand-in for the ads SDK's ad request builder; nothing to set here.
package builders;

public class RequestBuilder {
    public RequestBuilder(int kind) {}
}
