// Stand-in for WindowInsetsControllerCompat's bars behaviour: hidden system bars come back briefly on a swipe.
package display;

import android.view.WindowInsetsController;

public class BarsHelper {
    public static void applyBarsBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
