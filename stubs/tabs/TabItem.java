// Stand-in for Material's TabLayout.Tab: its position, its layout and the view that shows its icon and label.
package tabs;

import com.google.android.material.tabs.TabLayout;

public class TabItem {
    public final TabLayout parent;
    public final TabItemView view;
    public int position = -1;

    public TabItem(TabLayout parent) {
        this.parent = parent;
        view = new TabItemView(parent.getContext(), this);
    }

    public void setIconRes(int id) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0);
    }

    public void setLabel(CharSequence label) {
        view.setText(label);
    }

    public void setDescriptionRes(int id) {
        view.setContentDescription(parent.getResources().getText(id));
    }
}
