// Stand-in for the measurement client behind analytics: runs its tasks at once, keeps the collection flag.
package com.google.android.gms.internal.measurement;

public class g0_2 {
    public Boolean collectionEnabled;

    public void f(Runnable task) {
        task.run();
    }
}
