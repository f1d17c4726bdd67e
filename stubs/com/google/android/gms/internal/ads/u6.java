// Stand-in for the ads SDK's app-open ad loader: a() loads at once, no network.
package com.google.android.gms.internal.ads;

import android.content.Context;

import builders.RequestBuilder;
import interstitial.FullScreenAd;

public class u6 {
    public final String adUnitId;
    public final D1.b_2 callback;

    public u6(Context context, String adUnitId, RequestBuilder request, int orientation, D1.b_2 callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public void a() {
        callback.d(new j6(new FullScreenAd(adUnitId)));
    }
}
