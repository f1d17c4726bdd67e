package core;

import android.text.format.DateUtils;

import app.battery.BatteryFragment;
import app.battery.CalibrationFragment;

// The fragments' UI-thread updates, chosen by kind: 2 and 8 for the calibration tab, 6 and 12 (the
// polling thread's tick) for the battery tab.
public class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final String text;

    public DispatchRunnable(Object target, int kind, String text) {
        this.target = target;
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                CalibrationFragment f = (CalibrationFragment) target;
                f.titleText.setText(f.counter + "% " + f.spareCount / 1000f + "V");
                return;
            }
            case 6:
                ((BatteryFragment) target).timeText.setText(text);
                return;
            case 8: {
                CalibrationFragment f = (CalibrationFragment) target;
                f.subtitleText.setText(f.pendingState);
                f.hintText.setText(text);
                return;
            }
            default: {
                // Kind 12, every second: the time on the charger (plugged as kind 4 stored it), else 0.
                BatteryFragment f = (BatteryFragment) target;
                f.refreshCount = f.scrollPosition > 0 ? f.refreshCount + 1 : 0;
                f.chargeTimeText.setText(DateUtils.formatElapsedTime(f.refreshCount));
            }
        }
    }
}
