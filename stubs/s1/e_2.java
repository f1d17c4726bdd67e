// Stand-in for the ads SDK's ad request under its obfuscated name.
package s1;

import ads.LoadRequest;

public class e_2 extends LoadRequest {
    public e_2(k2.e0_2 builder) {
        super(builder);
    }
}
