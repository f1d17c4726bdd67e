// Stand-in for the ads SDK's precondition checks.
package ads;

import android.os.Looper;

public class Preconditions {
    /**
     * Unlike the library's check, this returns nothing instead of the value.
     */
    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    public static void checkMainThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
