// Stand-in for the measurement task that turns analytics collection on or off.
package com.google.android.gms.internal.measurement;

public class l0_2 implements Runnable {
    public final g0_2 client;
    public final Boolean enabled;

    public l0_2(g0_2 client, Boolean enabled, int kind) {
        this.client = client;
        this.enabled = enabled;
    }

    public void run() {
        client.collectionEnabled = enabled;
    }
}
