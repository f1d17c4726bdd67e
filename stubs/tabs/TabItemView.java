// Stand-in for Material's TabView: the icon above the label, tinted when selected; a tap selects the tab.
package tabs;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TabItemView extends TextView {
    public TabItemView(Context context, TabItem tab) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(8, 8, 8, 8);
        setOnClickListener(v -> tab.parent.selectTab(tab, true));
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? 0xFFBBDEFB : 0);
    }
}
