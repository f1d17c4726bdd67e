// Stand-in for the ads SDK's broadcast reader: hands on the broadcast it read.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public class xF {
    public static Intent c(Context context, Intent intent, Xm settings, FB selection) {
        return intent;
    }
}
