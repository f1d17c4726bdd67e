// Stand-in for AppCompatDelegate's shared state: the default night mode and the weakly held live delegates.
package compat;

import collection.SetIterator;
import state.SharedState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class CompatDelegate {
    public static int nightMode = -100;
    public static final Object activeDelegatesLock = new Object();
    public static final ArrayList activeDelegates = new ArrayList() {
        @Override
        public Iterator iterator() {
            return new SetIterator(this);
        }
    };
    public static final SharedState sharedState = new SharedState();

    public void add() {
        synchronized (activeDelegatesLock) {
            activeDelegates.add(new WeakReference<>(this));
        }
    }

    // Drops this delegate and any that were collected.
    public void remove() {
        synchronized (activeDelegatesLock) {
            activeDelegates.removeIf(r -> ((WeakReference) r).get() == this || ((WeakReference) r).get() == null);
        }
    }
}
