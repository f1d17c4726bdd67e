/*
 * Passes a fragment result's "Run" flag to the target chosen by kind. Kind 7 sets HelpFragment's
 * adEnabled; any other kind sets BatteryFragment's clickEnabled and then refreshes its last-update
 * text.
 */
package callbacks;

import android.os.Bundle;

import app.battery.BatteryFragment;
import app.battery.HelpFragment;
import fragment.ResultListener;

// The fragments' result listeners: "Run" is false while a calibration pass runs, true when it ends.
public class ResultCallback implements ResultListener {
    public final Object target;
    public final int kind;

    public ResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onBundleResult(String key, Bundle b) {
        boolean run = b.getBoolean("Run");
        switch (kind) {
            case 7:
                ((HelpFragment) target).adEnabled = run;
                return;
            default:
                // Every kind except 7 arrives here, so for those kinds the target must be a
                // BatteryFragment or this cast throws.
                BatteryFragment f = (BatteryFragment) target;
                f.clickEnabled = run;
                f.showLastUpdate();
        }
    }
}
