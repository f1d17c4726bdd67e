// Stand-in for AndroidX's LifecycleOwner marker.
package androidx.lifecycle;

public interface LifecycleOwner {
}
