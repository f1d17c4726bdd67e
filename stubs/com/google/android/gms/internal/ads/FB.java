// Stand-in for an ads-SDK selection value (no members are called).
package com.google.android.gms.internal.ads;

public class FB {
}
