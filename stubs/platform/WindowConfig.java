// Stand-in for WindowCompat.setDecorFitsSystemWindows.
package platform;

import android.view.Window;

/**
 * Calls Window directly, unlike WindowCompat, which uses decor-view flags below API 30.
 */
public class WindowConfig {
    public static void setDecorFits(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
