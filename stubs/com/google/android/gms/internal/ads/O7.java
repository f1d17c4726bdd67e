// Stand-in for the ads SDK's flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class O7 {
    public static final J7 La = new J7();

    public static void a(Context context) {}
}
