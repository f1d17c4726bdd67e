// Stand-in for an ads-SDK broadcast target (DispatchReceiver kind 6): counts its calls.
package com.google.android.gms.internal.ads;

public class r5 {
    public int calls;

    public void c() {
        calls++;
    }
}
