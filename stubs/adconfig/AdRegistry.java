// Stand-in for the ads SDK's shared client registry.
package adconfig;

import com.google.android.gms.internal.ads.Ut;

public class AdRegistry {
    public static final Ut shared = new Ut();
}
