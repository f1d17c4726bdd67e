package app.battery;

import android.view.ViewTreeObserver;

import compat.CompatActivity;

// Loads CalibrationFragment's banner on the first layout pass; busyFlag keeps it to one request.
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CalibrationFragment fragment;
    public final CompatActivity activity;

    public AdLayoutListener(CalibrationFragment fragment, CompatActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        if (!fragment.busyFlag.getAndSet(true)) fragment.loadBannerAd(activity);
    }
}
