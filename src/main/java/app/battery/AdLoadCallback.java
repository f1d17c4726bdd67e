/*
 * Receives the outcome of one interstitial load for an InterstitialLoader. On success it stores
 * the loaded ad and its load time in epoch milliseconds there, and on either outcome it clears the
 * loader's loading flag.
 */
package app.battery;

import ads.LoadAdError;
import ads.LoadCallback;

import com.google.android.gms.internal.ads.j6;

import java.util.Date;

public final class AdLoadCallback extends LoadCallback {
    public final InterstitialLoader holder;

    public AdLoadCallback(InterstitialLoader holder) {
      this.holder = holder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
      holder.loading = false;
    }

    @Override
    public final void onAdLoaded(Object interstitialAd) {
      j6 e = (j6) interstitialAd;
      holder.interstitialAd = e;
      holder.loading = false;
      holder.loadedTime = new Date().getTime();
    }
  }
