// Stand-in for Material's TabLayoutMediator: the state MainActivity reads while it links the tabs and the pager.
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import app.battery.PurchaseListener;
import com.google.android.material.tabs.TabLayout;
import recycler.ItemAdapter;

public class TabMediator {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final PurchaseListener strategy;
    public boolean attached;
    public ItemAdapter adapter;

    public TabMediator(TabLayout tabLayout, ViewPager2 viewPager, PurchaseListener strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }
}
