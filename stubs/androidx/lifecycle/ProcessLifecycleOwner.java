// Stand-in for AndroidX's ProcessLifecycleOwner: the app is created at once and started while any activity is started.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner z = new ProcessLifecycleOwner();
    public final LifecycleRegistry w = new LifecycleRegistry(this);
    public int started;

    ProcessLifecycleOwner() {
        w.moveTo(1);
    }

    public void activityStarted(boolean start) {
        started += start ? 1 : -1;
        w.moveTo(started > 0 ? 2 : 1);
    }
}
