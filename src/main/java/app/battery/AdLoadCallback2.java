/*
 * Receives the result of a full-screen ad load and stores it on the fragment that asked for it,
 * with kind choosing the fragment type and field. A loaded ad also gets an AdEventAdapter of the
 * matching kind, which handles the later show, dismiss and failure events.
 */
package app.battery;

import ads.LoadAdError;
import ads.LoadCallback;
import fragment.BaseFragment;
import interstitial.FullScreenAd;

// Ad load callback shared by HelpFragment, BatteryFragment and CalibrationFragment, chosen by kind.

public final class AdLoadCallback2 extends LoadCallback {
    /**
     * 0 means HelpFragment, 1 means BatteryFragment, and any other value means
     * CalibrationFragment; the fragment passed in must be of that type.
     */
    public final int kind;
    public final BaseFragment fragment;

    public AdLoadCallback2(int kind, BaseFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError mainAdError) {
        switch (this.kind) {
            default: {
                CalibrationFragment capturedFragment3 = (CalibrationFragment) fragment;
                capturedFragment3.interstitialAd = null;
                break;
            }
            case 0: {
                HelpFragment capturedFragment = (HelpFragment) fragment;
                capturedFragment.interstitialAd = null;
                break;
            }
            case 1: {
                BatteryFragment capturedFragment2 = (BatteryFragment) fragment;
                capturedFragment2.consentForm = null;
                break;
            }

        }
    }

    @Override
    public final void onAdLoaded(Object obj) {
        switch (this.kind) {
            case 0: {
                FullScreenAd ad = (FullScreenAd) obj;
                HelpFragment capturedFragment = (HelpFragment) this.fragment;
                capturedFragment.interstitialAd = ad;
                // Passing this callback as owner lets AdEventAdapter reach the same fragment
                // later. Kinds other than 0 and 1 map to AdEventAdapter kind 2.
                ad.setFullScreenContentCallback(new AdEventAdapter(this, 0));
                break;
            }
            case 1: {
                FullScreenAd ad2 = (FullScreenAd) obj;
                BatteryFragment capturedFragment2 = (BatteryFragment) this.fragment;
                capturedFragment2.consentForm = ad2;
                ad2.setFullScreenContentCallback(new AdEventAdapter(this, 1));
                break;
            }
            default: {
                FullScreenAd ad3 = (FullScreenAd) obj;
                CalibrationFragment capturedFragment3 = (CalibrationFragment) this.fragment;
                capturedFragment3.interstitialAd = ad3;
                ad3.setFullScreenContentCallback(new AdEventAdapter(this, 2));
                break;
            }
        }
    }
}
