package app.battery;

import com.google.android.gms.internal.ads.j6;

import java.util.Date;

/**
 * Clears holder.loading on both failure and success so another load can start. Success also stores
 * the ad.
 */
public final class AdLoadCallback extends D1.b_2 {
    public final InterstitialLoader holder;

    public AdLoadCallback(InterstitialLoader holder) {
      this.holder = holder;
    }

    @Override
    public final void b(s1.j_2 loadAdError) {
      holder.loading = false;
    }

    @Override
    public final void d(Object interstitialAd) {
      j6 e = (j6) interstitialAd;
      holder.interstitialAd = e;
      holder.loading = false;
      // The load time is stored in epoch milliseconds.
      holder.loadedTime = new Date().getTime();
    }
  }
