// Stand-in for an ads SDK flag: every flag reads false here, so ads load directly on the caller's thread.
package com.google.android.gms.internal.ads;

public class J7 {
    public Object s() {
        return Boolean.FALSE;
    }
}
