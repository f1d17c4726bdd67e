// Stand-in for the ads SDK's mediation adapter listener: s holds the listener events go to.
package com.google.android.gms.internal.ads;

import ads.MediationListener;

public class pr implements MediationListener {
    public Object s;
}
