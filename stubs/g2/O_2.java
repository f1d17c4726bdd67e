// Stand-in for the consent SDK's consent information (see consent.ConsentState); a() = ads may be requested.
package g2;

import consent.ConsentComponent;
import consent.ConsentState;

public final class O_2 extends ConsentState {
    public O_2(ConsentComponent component) {
        super(component);
    }

    public boolean a() {
        return getStatus() == 3;
    }
}
