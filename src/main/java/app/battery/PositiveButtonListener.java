package app.battery;

import android.content.DialogInterface;

import com.galrero.bateryhelp.MainActivity;

// The str_3 ("Rate") button of CalibrationFragment's dialogs (kind 0: error pass, 1: calibration
// pass): opens the store; closing the dialog ends the pass (DialogCancelListener).
public final class PositiveButtonListener implements DialogInterface.OnClickListener {
    public final CalibrationFragment fragment;
    public final int kind;

    public PositiveButtonListener(CalibrationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.openPlayStore(fragment.getContext());
    }
}
