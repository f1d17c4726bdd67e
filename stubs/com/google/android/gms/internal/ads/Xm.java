// Stand-in for an ads-SDK settings value (no members are called).
package com.google.android.gms.internal.ads;

public class Xm {
}
