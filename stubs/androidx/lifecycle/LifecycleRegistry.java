// Stand-in for AndroidX's LifecycleRegistry: a state (0 none, 1 created, 2 started, 3 resumed) whose every step reaches each observer.
package androidx.lifecycle;

import java.util.ArrayList;

public class LifecycleRegistry {
    public final LifecycleOwner owner;
    public final ArrayList<DefaultLifecycleObserver> observers = new ArrayList<>();
    public int state;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    // A new observer is brought up to the current state.
    public void addObserver(DefaultLifecycleObserver observer) {
        observers.add(observer);
        for (int s = 1; s <= state; s++) step(observer, s, true);
    }

    public void moveTo(int target) {
        while (state != target) {
            boolean up = state < target;
            int s = up ? ++state : state--;
            for (Object o : observers.toArray()) step((DefaultLifecycleObserver) o, s, up);
        }
    }

    void step(DefaultLifecycleObserver o, int s, boolean up) {
        if (s == 1) {
            if (up) o.onCreate(owner); else o.onDestroy(owner);
        } else if (s == 2) {
            if (up) o.onStart(owner); else o.onStop(owner);
        } else if (up) o.onResume(owner); else o.onPause(owner);
    }
}
