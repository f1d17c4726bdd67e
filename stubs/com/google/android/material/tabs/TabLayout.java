// Stand-in for Material's TabLayout: a scrollable strip u of tab views, tabs s, selected-tab listeners f0; fixed mode (T 1), fill gravity (Q 0).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import tabs.TabItem;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    public final ArrayList s = new ArrayList();
    public final ArrayList f0 = new ArrayList();
    public final LinearLayout u;
    public int r = -1, T = 1, Q = 0;
    public TabItem selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        u = new LinearLayout(context);
        addView(u, new LayoutParams(-1, -1));
    }

    public TabItem e() {
        return new TabItem(this);
    }

    public void f() {
        u.removeAllViews();
        s.clear();
        selected = null;
    }

    public int getTabCount() {
        return s.size();
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void g(TabItem tab, boolean updateIndicator) {
        if (tab == selected) return;
        selected = tab;
        if (tab == null) return;
        if (updateIndicator) h(tab.position, 0f, true, true, true);
        for (Object l : f0.toArray()) ((SelectListener) l).onTabSelected(tab);
    }

    // Marks the tab at position (+offset) selected, moves the indicator to it and scrolls it into view.
    public void h(int position, float offset, boolean updateSelected, boolean updateIndicator, boolean scroll) {
        int p = Math.round(position + offset);
        if (p < 0 || p >= u.getChildCount()) return;
        if (updateIndicator) r = p;
        for (int i = 0; updateSelected && i < u.getChildCount(); i++) {
            View v = u.getChildAt(i);
            v.setSelected(i == p);
            v.setActivated(i == p);
        }
        if (scroll) scrollTo(u.getChildAt(p).getLeft(), 0);
    }

    public interface SelectListener {
        void onTabSelected(TabItem tab);
    }
}
