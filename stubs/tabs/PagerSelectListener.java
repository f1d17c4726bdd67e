// Stand-in for Material's ViewPagerOnTabSelectedListener: a selected tab turns the pager to its page.
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class PagerSelectListener implements TabLayout.SelectListener {
    public final ViewPager2 pager;

    public PagerSelectListener(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public void onTabSelected(TabItem tab) {
        pager.setCurrentItem(tab.position);
    }
}
