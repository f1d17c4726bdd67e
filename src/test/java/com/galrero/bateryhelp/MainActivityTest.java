/*
 * Robolectric test that starts MainActivity and checks its toolbar title, its three tab labels and
 * which pager page shows as each tab is clicked.
 */
package com.galrero.bateryhelp;

import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTitleThreeTabsAndTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof BatHelpApp);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.HelpMain), toolbar.getTitle().toString());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Expected string resources for the tab labels, in tab order.
        int[] labels = {0x7f110092, 0x7f11002e, 0x7f11008f};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getString(labels[i]), ((TextView) tabs.slidingTabIndicator.getChildAt(i)).getText().toString());
        }
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        // The first page shows on start, so its battery percent view is visible without any click.
        assertTrue(pager.findViewById(R.id.batPercent).isShown());

        // The pager moves after the click, so the looper is drained before checking. The second
        // page's grid is expected to hold 120 children.
        tabs.slidingTabIndicator.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        GridLayout grid = pager.findViewById(R.id.grid_layout);
        assertTrue(grid.isShown());
        assertEquals(120, grid.getChildCount());

        tabs.slidingTabIndicator.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView list = pager.findViewById(R.id.expandableList);
        assertTrue(list.isShown());
        // Moving to the third page must also hide the second page's grid.
        assertFalse(grid.isShown());
        assertEquals(2, tabs.getSelectedTabPosition());
    }
}
