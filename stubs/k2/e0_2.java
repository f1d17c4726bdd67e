// Stand-in for the ads SDK's ad request builder under its obfuscated name.
package k2;

import builders.RequestBuilder;

public class e0_2 extends RequestBuilder {
    public e0_2(int kind) {
        super(kind);
    }
}
