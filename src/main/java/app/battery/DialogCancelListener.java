package app.battery;

import android.content.DialogInterface;

// Closing a CalibrationFragment dialog ends the pass and puts the tap back (kinds 0, 2: after the
// calibration pass, 1: after the error pass).
public final class DialogCancelListener implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public final CalibrationFragment fragment;
    public final int kind;

    public DialogCancelListener(CalibrationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        onDismiss(dialog);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.notifyFinished(kind != 1);
    }
}
