// Stand-in for AndroidX's ProcessLifecycleOwner: the app is created at once and started while any activity is started.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    public static final ProcessLifecycleOwner instance = new ProcessLifecycleOwner();
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    public int started;

    ProcessLifecycleOwner() {
        registry.moveTo(1);
    }

    public void activityStarted(boolean start) {
        started += start ? 1 : -1;
        registry.moveTo(started > 0 ? 2 : 1);
    }
}
