// Stand-in for the measurement SDK's flag-loading hook: counts its calls.
package com.google.android.gms.internal.measurement;

public class d4 {
    public static int calls;

    public static void a() {
        calls++;
    }
}
