// Stand-in for the ads SDK's ad request: the builder it was made from.
package ads;

import builders.RequestBuilder;

public class LoadRequest {
    public final RequestBuilder builder;

    public LoadRequest(RequestBuilder builder) {
        this.builder = builder;
    }
}
