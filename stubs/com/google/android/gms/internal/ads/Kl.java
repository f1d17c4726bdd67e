// Stand-in for the ads SDK's telephony callback: reports an LTE link as 5, or 9 (the NR code) when shown as 5G.
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public class Kl extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    private final pm holder;

    public Kl(pm holder) {
        this.holder = holder;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        // Override types 3 to 5 are the NR (5G) ones.
        pm.h(holder, info.getOverrideNetworkType() >= 3 ? 9 : 5);
    }
}
