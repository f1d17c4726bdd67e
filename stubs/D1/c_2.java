// Stand-in for the ads SDK's background app-open ad load.
package D1;

import android.content.Context;

import com.google.android.gms.internal.ads.u6;

public class c_2 implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final s1.e_2 request;
    public final b_2 callback;

    public c_2(Context context, String adUnitId, s1.e_2 request, b_2 callback, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    public void run() {
        new u6(context, adUnitId, request.a, 3, callback).a();
    }
}
