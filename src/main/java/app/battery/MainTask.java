/*
 * Runs MainActivity's ad-removal prompt logic on the UI thread or handler, with kind choosing the
 * action. Kind 0 shows the prompt when enough time has passed since "LastPromo" and "NoMore" is
 * still true. Kind 1 shows the restart dialog, and falls back to restarting directly if that
 * fails. Any other kind, such as the 2 posted by PurchaseListener on first run, stores the current
 * time as "LastPromo" and clears "FirstRun". The stored values link the kinds: the default branch
 * sets the timestamp, and kind 0 later checks it.
 */
package app.battery;

import compat.DialogParams;
import dialog.DialogBuilder;

import com.galrero.bateryhelp.BatHelpApp;
import com.galrero.bateryhelp.MainActivity;
import com.galrero.bateryhelp.R;

public final class MainTask implements Runnable {

    public final int kind;
    public final MainActivity activity;

    public MainTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {

        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // A missing "LastPromo" reads as 0, which is always older than the cutoff, so the
                // time check passes the first time.
                activity.lastActionTime = activity.prefs.getLong("LastPromo", 0L);
                // Defaults to true; DialogClickListener kinds 1 and 2 set it to false, which turns
                // the prompt off for good.
                boolean flag = activity.prefs.getBoolean("NoMore", true);

                // Offer ad removal again only once the interval since the last prompt has passed
                if (activity.lastActionTime < System.currentTimeMillis() - 360000L && flag) {

                    // 360000 ms is 6 minutes. If "LastPromo" holds time T, the prompt can show
                    // again only once the current time is past T + 360000.
                    try {
                        DialogBuilder builder = new DialogBuilder(activity);
                        builder.setTitle(R.string.noads_ask_title);
                        DialogParams params = builder.params;
                        params.iconId = R.drawable.ic_wallet;
                        params.cancelable = false;
                        builder.setMessage(R.string.noads_ask_message);
                        builder.setNegativeButton(android.R.string.cancel, new DialogClickListener(activity, 1));
                        builder.setPositiveButton(android.R.string.ok, new DialogClickListener(activity, 2));
                        builder.show();
                    } catch (Exception xe) {
                        xe.fillInStackTrace();
                    }
                }
                return;

            default:
                try {
                    // Stores now as "LastPromo", so kind 0 waits 6 minutes before its first
                    // prompt. Clearing "FirstRun" sends later bundle results down the prompt path
                    // in PurchaseListener.
                    activity.lastActionTime = System.currentTimeMillis();
                    activity.prefs.edit().putLong("LastPromo", activity.lastActionTime).apply();
                    activity.prefs.edit().putBoolean("FirstRun", false).apply();

                } catch (Exception ez) {
                    ez.fillInStackTrace();
                }
                return;
            case 1:
                try {
                    activity.showRestartDialog();

                } catch (Exception rest) {
                    // If the dialog cannot be shown, ads are re-enabled only when isAdRemoved()
                    // reports true, and then the app restarts anyway.
                    if (BatHelpApp.isAdRemoved()) {
                        BatHelpApp.enableAds();
                    }
                    activity.restartApp();
                    rest.fillInStackTrace();
                }
        }
    }
}
