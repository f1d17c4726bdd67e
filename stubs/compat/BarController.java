// Stand-in for AppCompat's toolbar action bar: its context and the wrapper around the toolbar.
package compat;

import android.content.Context;

import widget.ToolbarWrapper;

public class BarController {
    public final Context context;
    public final ToolbarWrapper decorToolbar;

    public BarController(Context context, ToolbarWrapper decorToolbar) {
        this.context = context;
        this.decorToolbar = decorToolbar;
    }
}
