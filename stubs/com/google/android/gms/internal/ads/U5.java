// Stand-in for an ads-SDK broadcast target (DispatchReceiver kind 7): keeps the code it was told.
package com.google.android.gms.internal.ads;

public class U5 {
    public int code;

    public void c(int code) {
        this.code = code;
    }
}
