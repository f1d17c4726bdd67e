// Stand-in for the ads SDK's app-open ad loader: a() loads at once, no network.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.LoadCallback;
import builders.RequestBuilder;
import interstitial.FullScreenAd;

public class u6 {
    public final String adUnitId;
    public final LoadCallback callback;

    public u6(Context context, String adUnitId, RequestBuilder request, int orientation, LoadCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    public void a() {
        callback.onAdLoaded(new j6(new FullScreenAd(adUnitId)));
    }
}
