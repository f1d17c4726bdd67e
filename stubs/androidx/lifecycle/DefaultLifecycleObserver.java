// Stand-in for AndroidX's DefaultLifecycleObserver.
package androidx.lifecycle;

/**
 * Unlike AndroidX, where all six are empty default methods, each implementer here must define
 * every one.
 */
public interface DefaultLifecycleObserver {
    void onCreate(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
