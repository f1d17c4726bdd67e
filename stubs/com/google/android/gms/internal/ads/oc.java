// Stand-in for an ads-SDK broadcast owner (DispatchReceiver kind 9): keeps the last value handed to i.
package com.google.android.gms.internal.ads;

public class oc {
    public Object z;
    public Object y;
    public Object last;

    public void i(Object value) {
        last = value;
    }
}
