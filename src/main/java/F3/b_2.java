package F3;

// Kind 7 of callbacks.ResultCallback: the "keyHelp" result on HelpFragment.
public final class b_2 extends callbacks.ResultCallback {
    public b_2(Object target, int kind) {
        super(target, kind);
    }
}
