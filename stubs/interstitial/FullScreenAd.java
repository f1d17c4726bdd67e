// Stand-in for the ads SDK's full-screen ad: loads at once, no network; showing reports shown, then dismissed.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.LoadRequest;

public class FullScreenAd {
    public final String adUnitId;
    // The show callback.
    public s1.q_2 r;

    public FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, LoadRequest request, D1.b_2 callback) {
        callback.d(new D1.a_2(adUnitId));
    }

    // The ad closes on the main loop's next turn, as if the user closed it.
    public void show(Activity activity) {
        s1.q_2 callback = r;
        callback.e();
        new Handler(Looper.getMainLooper()).post(callback::a);
    }
}
