// Stand-in for the ads SDK's flag holder.
package com.google.android.gms.internal.ads;

public class o8 {
    public static final J7 d = new J7();
}
