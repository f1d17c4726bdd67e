package D;

// Kind 12 of core.DispatchRunnable: the tick PollingThread posts every second.
public final class a_2 extends core.DispatchRunnable {
    public a_2(fragment.BaseFragment fragment, int kind) {
        super(fragment, kind, null);
    }
}
