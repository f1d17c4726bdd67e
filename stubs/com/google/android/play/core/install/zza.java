// Stand-in for Play Core's InstallState: status (a), bytes downloaded, total bytes, error code, package.
package com.google.android.play.core.install;

public final class zza {
    public final int a;
    public final long b;
    public final long c;
    public final int d;
    public final String e;

    public zza(int status, long downloaded, long total, int errorCode, String pkg) {
        a = status;
        b = downloaded;
        c = total;
        d = errorCode;
        e = pkg;
    }
}
