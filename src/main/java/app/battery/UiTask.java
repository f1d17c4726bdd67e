/*
 * Runs one of two UI updates, with kind choosing the action. Kind 0 shows a non-cancelable failure
 * dialog on MainActivity, and the flag picks its message. Any other kind gives every image in a
 * CalibrationFragment's imageViews the same border drawable, chosen by the flag, and then sets the
 * fragment as the click listener of its percent text. The target must match the kind, because run
 * casts it without checking.
 */
package app.battery;

import android.widget.ImageView;

import compat.DialogParams;
import dialog.DialogBuilder;

import com.galrero.bateryhelp.MainActivity;
import com.galrero.bateryhelp.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class UiTask implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;

    /**
     * target must be a MainActivity for kind 0 and a CalibrationFragment for any other kind; a
     * mismatch throws ClassCastException in run.
     */
    public UiTask(Object object, boolean flag, int i) {
        this.kind = i;
        this.target = object;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean bool = this.flag;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) target;

                try {
                    DialogBuilder builder = new DialogBuilder(activity);
                    builder.setTitle(R.string.noads_ask_title);
                    DialogParams params = builder.params;
                    params.iconId = R.drawable.ic_wallet;
                    params.cancelable = false;
                    // true gives the general failure message and false the internet failure
                    // message; PurchaseListener always passes false.
                    if (bool) {
                        builder.setMessage(R.string.noads_fail);
                    } else {
                        builder.setMessage(R.string.noads_fail_inet);
                    }

                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.show();

                } catch (Exception xe) {
                    // Any failure building or showing the dialog is swallowed, so the user then
                    // gets no message at all.
                    xe.fillInStackTrace();
                }

                return;
            default:
                // With an empty imageViews list no image changes, but the click listener is still
                // set below.
                CalibrationFragment calibrationFragment = (CalibrationFragment) target;
                ArrayList list = calibrationFragment.imageViews;
                Iterator iterator2;

                // Every image gets the same border, chosen by the flag
                if (bool) {
                    iterator2 = list.iterator();
                    while (iterator2.hasNext()) {
                        ((ImageView) iterator2.next()).setImageDrawable(calibrationFragment.loadDrawable(R.drawable.border));
                    }
                } else {
                    iterator2 = list.iterator();
                    while (iterator2.hasNext()) {
                        ((ImageView) iterator2.next()).setImageDrawable(calibrationFragment.loadDrawable(R.drawable.cal_border));
                    }
                }

                // The fragment becomes the click listener for the percent text only after every
                // border has been applied.
                calibrationFragment.percentText.setOnClickListener(calibrationFragment);
        }
    }
}
