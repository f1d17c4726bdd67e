/*
 * Handles the buttons of MainActivity's dialogs, with kind choosing the action. Kinds 1 and 2
 * store "NoMore" as false; kind 2 also starts the review flow. Kind 0 opens the Play Store, and
 * any other kind restarts the app. Every branch dismisses the dialog.
 */
package app.battery;

import android.content.DialogInterface;

import com.galrero.bateryhelp.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public DialogClickListener(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 1:
                // MainTask kind 0 shows the ad-removal prompt only while "NoMore" is true, so
                // pressing cancel or OK stops the prompt from appearing again.
                activity.prefs.edit().putBoolean("NoMore", false).apply();
                dialogInterface.dismiss();
                return;
            case 2:
                activity.prefs.edit().putBoolean("NoMore", false).apply();
                activity.requestReviewFlow();
                dialogInterface.dismiss();
                return;
            case 0:
                MainActivity.openPlayStore(activity);
                dialogInterface.dismiss();
                return;
            default:
                activity.restartApp();
                dialogInterface.dismiss();
        }
    }
}
