package app.callbacks;

import android.app.Activity;

import app.battery.CalibrationFragment;
import app.common.ConsentHelper;
import consent.FormError;

import java.util.function.Consumer;

// Kind 5 (the only one used): consent gathering ended; the calibration tab's interstitial loads once
// ads may be requested.
public final class ConsentCallback implements Consumer<FormError> {
    public final CalibrationFragment fragment;

    public ConsentCallback(CalibrationFragment fragment, int kind, Activity activity) {
        this.fragment = fragment;
    }

    @Override
    public void accept(FormError error) {
        if (ConsentHelper.instance.consentInformation.canRequestAds()) fragment.loadInterstitial();
    }
}
