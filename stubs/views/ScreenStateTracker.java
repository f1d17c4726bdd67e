// Stand-in for ViewCompat's pane title and per-view state map.
package views;

import android.view.View;

import java.util.WeakHashMap;

public class ScreenStateTracker {
    public static final WeakHashMap viewStates = new WeakHashMap();

    public static void setPaneTitle(View view, CharSequence title) {
        view.setAccessibilityPaneTitle(title);
    }
}
