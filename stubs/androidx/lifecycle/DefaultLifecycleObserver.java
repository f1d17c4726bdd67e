// Stand-in for AndroidX's DefaultLifecycleObserver under its shrunk names: a create, f start, e resume, c pause, g stop, b destroy.
package androidx.lifecycle;

public interface DefaultLifecycleObserver {
    void a(LifecycleOwner owner);

    void b(LifecycleOwner owner);

    void c(LifecycleOwner owner);

    void e(LifecycleOwner owner);

    void f(LifecycleOwner owner);

    void g(LifecycleOwner owner);
}
