// Stand-in for the ads SDK's platform-level holder.
package com.google.android.gms.internal.ads;

import android.os.Build;

public class vo {
    public static int a = Build.VERSION.SDK_INT;
}
