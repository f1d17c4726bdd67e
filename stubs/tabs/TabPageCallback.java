// Stand-in for Material's TabLayoutOnPageChangeCallback: a page change selects the matching tab.
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class TabPageCallback implements ViewPager2.PageCallback {
    public final TabLayout tabLayout;

    public TabPageCallback(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        if (position < tabLayout.getTabCount()) tabLayout.selectTab((TabItem) tabLayout.tabs.get(position), true);
    }
}
