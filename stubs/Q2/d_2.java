// Stand-in for Play Core's AppUpdateManager: the update-service client (a) and the app context (c).
package Q2;

import android.content.Context;

public final class d_2 {
    public final k_2 a;
    public final Context c;

    public d_2(Context c, k_2 a) {
        this.c = c;
        this.a = a;
    }
}
