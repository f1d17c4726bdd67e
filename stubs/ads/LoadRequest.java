// Stand-in for the ads SDK's ad request: a is the builder it was made from.
package ads;

import builders.RequestBuilder;

public class LoadRequest {
    public final RequestBuilder a;

    public LoadRequest(RequestBuilder a) {
        this.a = a;
    }
}
