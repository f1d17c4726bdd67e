// Stand-in for the ads SDK's background app-open ad load.
package D1;

import android.content.Context;

import com.google.android.gms.internal.ads.u6;

import ads.LoadCallback;
import ads.LoadRequest;

public class c_2 implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final LoadRequest request;
    public final LoadCallback callback;

    public c_2(Context context, String adUnitId, LoadRequest request, LoadCallback callback, int kind) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }

    public void run() {
        new u6(context, adUnitId, request.builder, 3, callback).a();
    }
}
