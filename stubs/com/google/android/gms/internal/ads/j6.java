// Stand-in for the ads SDK's loaded app-open ad: b is the full-screen ad holding the show callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import interstitial.FullScreenAd;

public class j6 {
    public final FullScreenAd b;

    public j6(FullScreenAd b) {
        this.b = b;
    }

    public void b(Activity activity) {
        b.show(activity);
    }
}
