package app.battery;

// Kind 2 of core.DispatchRunnable: shows the level and voltage DispatchReceiver kind 5 stored.
public final class UiUpdater extends core.DispatchRunnable {
    public UiUpdater(CalibrationFragment fragment, int kind) {
        super(fragment, kind, null);
    }
}
