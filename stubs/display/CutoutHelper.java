// Stand-in for the cutout-mode helper: the full-screen window may extend into a short-edge cutout.
package display;

import android.view.WindowManager;

public class CutoutHelper {
    public static void applyCutoutMode(WindowManager.LayoutParams attrs) {
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
