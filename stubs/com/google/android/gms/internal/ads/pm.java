// Stand-in for the ads SDK's network-type holder: keeps the last type code reported.
package com.google.android.gms.internal.ads;

public class pm {
    public int networkType;

    public static void h(pm holder, int type) {
        holder.networkType = type;
    }
}
