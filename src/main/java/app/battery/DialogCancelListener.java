package app.battery;

import android.content.DialogInterface;
import android.os.Bundle;

// Closing a CalibrationFragment dialog (by any button) ends the pass and puts the tap back (kinds 0, 2:
// after the calibration pass, 1: after the error pass), then asks MainActivity for the no-ads prompt.
public final class DialogCancelListener implements DialogInterface.OnDismissListener {
    public final CalibrationFragment fragment;
    public final int kind;

    public DialogCancelListener(CalibrationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.notifyFinished(kind != 1);
        Bundle result = new Bundle();
        result.putBoolean("bundleKey", true);
        fragment.getFragmentManager().setFragmentResult("requestKey", result);
    }
}
