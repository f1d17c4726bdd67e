// Stand-in for the ads SDK's background app-open ad load.
package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.u6;

public class BackgroundAdLoad implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final LoadRequest request;
    public final LoadCallback callback;

    public BackgroundAdLoad(Context context, String adUnitId, LoadRequest request, LoadCallback callback, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    public void run() {
        new u6(context, adUnitId, request.builder, 3, callback).a();
    }
}
