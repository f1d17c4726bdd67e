// Stand-in for the billing subscription-update parameters builder.
package com.google.android.gms.internal.ads;

public final class g0_2 {
    public boolean s;

    public g0_2(int kind) {
    }
}
