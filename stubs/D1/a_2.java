// Stand-in for the ads SDK's interstitial ad under its obfuscated names; the work is in FullScreenAd.
package D1;

import android.app.Activity;
import android.content.Context;

import interstitial.FullScreenAd;

public class a_2 extends FullScreenAd {
    public a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void a(Context context, String adUnitId, s1.e_2 request, b_2 callback) {
        load(context, adUnitId, request, callback);
    }

    public void b(s1.q_2 callback) {
        r = callback;
    }

    public void c(Activity activity) {
        show(activity);
    }
}
