// Stand-in for Material's TabLayout: a scrollable strip of tab views, its tabs, selected-tab listeners; fixed mode (1), fill gravity (0).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import tabs.TabItem;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public final ArrayList tabs = new ArrayList();
    public final ArrayList selectedListeners = new ArrayList();
    public final LinearLayout slidingTabIndicator;
    public int indicatorPosition = -1, mode = 1, tabGravity = 0;
    public TabItem selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        slidingTabIndicator = new LinearLayout(context);
        addView(slidingTabIndicator, new LayoutParams(-1, -1));
    }

    public TabItem newTab() {
        return new TabItem(this);
    }

    public void removeAllTabs() {
        slidingTabIndicator.removeAllViews();
        tabs.clear();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void selectTab(TabItem tab, boolean updateIndicator) {
        // Re-selecting the current tab stops here; Material instead reports it to listeners as
        // reselected.
        if (tab == selected) return;
        selected = tab;
        if (tab == null) return;
        if (updateIndicator) setScrollPosition(tab.position, 0f, true, true, true);
        // Unlike Material, the previous tab gets no unselected event.
        for (Object l : selectedListeners.toArray()) ((SelectListener) l).onTabSelected(tab);
    }

    // Marks the tab at position (+offset) selected, moves the indicator to it and scrolls it into view.
    public void setScrollPosition(int position, float offset, boolean updateSelected, boolean updateIndicator, boolean scroll) {
        int p = Math.round(position + offset);
        if (p < 0 || p >= slidingTabIndicator.getChildCount()) return;
        if (updateIndicator) indicatorPosition = p;
        for (int i = 0; updateSelected && i < slidingTabIndicator.getChildCount(); i++) {
            View v = slidingTabIndicator.getChildAt(i);
            v.setSelected(i == p);
            v.setActivated(i == p);
        }
        // Scrolls the tab's left edge into place instead of centring it as Material does.
        if (scroll) scrollTo(slidingTabIndicator.getChildAt(p).getLeft(), 0);
    }

    public interface SelectListener {
        void onTabSelected(TabItem tab);
    }
}
