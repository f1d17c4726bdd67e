// Stand-in for ViewCompat's window-insets listener setter.
package views;

import android.view.View;

public class InsetsHelper {
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
