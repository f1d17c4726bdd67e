// Stand-in for the ads SDK's logger.
package C1;

import android.util.Log;

public class k_2 {
    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void k(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
