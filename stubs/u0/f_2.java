// Stand-in for the profile installer: nothing to compile ahead of time here, it only counts the writes asked for.
package u0;

import android.content.Context;

public class f_2 {
    public static final Object a = new Object();
    public static int writes;

    public static void t(Context context, p.a_2 executor, Object diagnostics, boolean force) {
        writes++;
    }
}
