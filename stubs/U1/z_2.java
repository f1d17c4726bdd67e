// Stand-in for the ads SDK's precondition checks.
package U1;

import android.os.Looper;

public class z_2 {
    public static void i(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    public static void c(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException(message);
    }
}
