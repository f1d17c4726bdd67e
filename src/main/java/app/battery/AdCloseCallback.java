package app.battery;

import android.app.Activity;

import ads.FullScreenContentCallback;
import ads.ShowCompleteListener;

// 전면 광고 콜백.
// 닫힘 또는 표시 실패 시 참조를 해제하고, 조건이 충족되면 다음 광고를 미리 로드한다.
public final class AdCloseCallback extends FullScreenContentCallback {

    // 닫힘 후 재로드를 위한 로더 참조.
    public final InterstitialLoader loader;

    public final ShowCompleteListener host;

    // loadInterstitial에 전달할 Activity.
    public final Activity activity;

    public AdCloseCallback(InterstitialLoader loader, ShowCompleteListener host, Activity activity) {
        this.loader = loader;
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the ad and the showing flag before the reload check lets loadInterstitial get
        // past its cached-ad test and start a new load.
        this.loader.interstitialAd = null;
        this.loader.showing = false;
        this.host.getClass();
        if (this.loader.adManager.consentInformation.canRequestAds()) {
            this.loader.loadInterstitial(this.activity);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        // Same reset and reload as onAdDismissedFullScreenContent(), except that host is not touched here.
        this.loader.interstitialAd = null;
        this.loader.showing = false;
        if (this.loader.adManager.consentInformation.canRequestAds()) {
            this.loader.loadInterstitial(this.activity);
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {}
}
