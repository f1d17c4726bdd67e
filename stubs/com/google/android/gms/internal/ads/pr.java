// Stand-in for the ads SDK's mediation adapter listener: s holds the listener events go to.
package com.google.android.gms.internal.ads;

public class pr implements E1.j_2 {
    public Object s;
}
