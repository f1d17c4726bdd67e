// Stand-in for the ads SDK's mediation event listener: c() closed, s() opened.
package com.google.android.gms.internal.ads;

public interface ab {
    void c();

    void s();
}
