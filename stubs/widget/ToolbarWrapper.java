// Stand-in for AppCompat's ToolbarWidgetWrapper: the title state kept beside the toolbar; bit 8 of displayOptions shows the title.
package widget;

import androidx.appcompat.widget.Toolbar;

public class ToolbarWrapper {
    public final Toolbar toolbar;
    public boolean titleSet;
    public CharSequence title;
    public int displayOptions = 8;

    public ToolbarWrapper(Toolbar toolbar) {
        this.toolbar = toolbar;
        title = toolbar.getTitle();
    }
}
