// Stand-in for the ads SDK's client singletons; flags.get reads a flag.
package ads;

import com.google.android.gms.internal.ads.J7;

public class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();
    public final ClientSingletons flags = this;

    public Object get(J7 flag) {
        return flag.s();
    }
}
