/*
 * Routes full-screen ad events to whoever owns the ad. For kinds 0 to 2 the owner is an
 * AdLoadCallback2, and each event goes through its fragment field to HelpFragment, BatteryFragment
 * or CalibrationFragment. Kind 3 is set by the second constructor; for it, the handlers check for
 * the main thread, log the event and make a call on the owner's s field. The kind given to the
 * first constructor must match the fragment type behind the callback, or the casts fail with
 * ClassCastException.
 */
package app.battery;

import android.os.RemoteException;

import ads.FullScreenContentCallback;
import ads.AdLog;
import ads.LoadCallback;
import ads.MediationListener;
import ads.Preconditions;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.ab;
import com.google.android.gms.internal.ads.pr;

// 전면 광고 이벤트 콜백.
// kind 0~2는 각 프래그먼트의 광고 로드 콜백을 통해 처리하고, 3은 미디에이션 어댑터로 이벤트를 전달한다.
public final class AdEventAdapter extends FullScreenContentCallback {
    /**
     * Every handler branches on this value. AdLoadCallback2 supplies 0 to 2 and the mediation
     * constructor supplies 3; any value above 2 takes the default branches.
     */
    public final int kind;
    public final Object owner;

    public AdEventAdapter(LoadCallback capturedCallback, int kind) {
        this.kind = kind;
        this.owner = capturedCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0: {
                AdLoadCallback2 capturedCallback = (AdLoadCallback2) this.owner;
                HelpFragment capturedHelpFragment = (HelpFragment) capturedCallback.fragment;
                // The next ad starts loading before the email chooser opens, so the following
                // feedback click can show an ad again.
                capturedHelpFragment.loadRewardedAd();
                HelpFragment capturedHelpFragment2 = (HelpFragment) capturedCallback.fragment;
                capturedHelpFragment2.sendFeedbackEmail();
                break;
            }
            case 1: {
                AdLoadCallback2 capturedCallback2 = (AdLoadCallback2) this.owner;
                ((BatteryFragment) capturedCallback2.fragment).initConsent();
                ((BatteryFragment) capturedCallback2.fragment).requestBatteryOptimizationExemption();
                break;
            }
            case 2: {
                AdLoadCallback2 capturedCallback3 = (AdLoadCallback2) this.owner;
                CalibrationFragment capturedCalibrationFragment = (CalibrationFragment) capturedCallback3.fragment;
                capturedCalibrationFragment.loadInterstitial();
                // After the reload, the state picks the dialog: "NoFix" shows the rate dialog,
                // "NoError" and "NoErrorRes" show the error dialog, and any other state shows no
                // dialog.
                String capturedState = ((CalibrationFragment) capturedCallback3.fragment).lastState;
                if (capturedState.equals("NoFix")) {
                    ((CalibrationFragment) capturedCallback3.fragment).showRateDialog();
                } else {
                    String capturedState2 = ((CalibrationFragment) capturedCallback3.fragment).lastState;
                    if (capturedState2.equals("NoError")) {
                        ((CalibrationFragment) capturedCallback3.fragment).showErrorDialog();
                    } else {
                        String capturedState3 = ((CalibrationFragment) capturedCallback3.fragment).lastState;
                        if (capturedState3.equals("NoErrorRes")) {
                            ((CalibrationFragment) capturedCallback3.fragment).showErrorDialog();
                        }
                    }
                }
                break;
            }
            default: {
                // Only kind 3 and above reach this branch. A RemoteException from the call below
                // is logged as a warning and not rethrown.
                pr capturedAdapter = (pr) this.owner;
                capturedAdapter.getClass();
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdClosed.");
                try {
                    // RemoteException catch를 컴파일 가능하게 유지한다.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((ab)capturedAdapter.s).c();
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                }
                break;
            }

        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent() {
        // Clearing the stored ad makes the owning fragment treat it as not loaded; for
        // HelpFragment, the next feedback click then opens the email chooser directly. Kind 3 has
        // no case here and does nothing.
        switch (this.kind) {
            case 0: {
                AdLoadCallback2 capturedCallback = (AdLoadCallback2) this.owner;
                ((HelpFragment) capturedCallback.fragment).interstitialAd = null;
                break;
            }
            case 1: {
                AdLoadCallback2 capturedCallback2 = (AdLoadCallback2) this.owner;
                ((BatteryFragment) capturedCallback2.fragment).consentForm = null;
                break;
            }
            case 2: {
                AdLoadCallback2 capturedCallback3 = (AdLoadCallback2) this.owner;
                ((CalibrationFragment) capturedCallback3.fragment).interstitialAd = null;
                break;
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Kinds 0 to 2 need no action when the ad appears. Only kind 3 reports the open, with the
        // same thread check and RemoteException handling as the close path.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                break;
            default: {
                pr capturedAdapter = (pr) this.owner;
                capturedAdapter.getClass();
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdOpened.");
                try {
                    // RemoteException catch를 컴파일 가능하게 유지한다.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((ab)capturedAdapter.s).s();
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                }
            }
        }
    }

    /**
     * The adapter argument is not kept. Only the listener is stored as owner, and kind is fixed at
     * 3.
     */
    public AdEventAdapter(AbstractAdViewAdapter adapter, MediationListener owner) {
        this.kind = 3;
        this.owner = owner;
    }
}
