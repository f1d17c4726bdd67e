/*
 * Robolectric tests of the help tab's ExpandableListView. Each start builds MainActivity and opens
 * tab 2. The tests check the eight standard entries and the ninth entry added for manufacturer
 * samsung, whose row copies a code to the clipboard. They also check the feedback button, which
 * opens a mail chooser only after the looper runs and shows a wait toast during a calibration
 * pass.
 */
package app.battery;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.ExpandableListView;


import com.galrero.bateryhelp.MainActivity;
import com.galrero.bateryhelp.ProcessState;
import com.galrero.bateryhelp.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {
    /**
     * Title and description resources alternate, so group g's title is HELP[2g] and its text is
     * HELP[2g + 1].
     */
    private static final int[] HELP = {R.string.help_title_battery_not_drain, R.string.help_desc_battery_not_drain,
            R.string.help_title_battery_drains_quickly, R.string.help_desc_battery_drains_quickly,
            R.string.help_title_charges_quickly, R.string.help_desc_charges_quickly,
            R.string.help_title_turn_on_off_quickly, R.string.help_desc_turn_on_off_quickly,
            R.string.help_title_inaccurate_level, R.string.help_desc_inaccurate_level,
            R.string.help_title_no_charging, R.string.help_desc_no_charging,
            R.string.help_title_excessive_heating, R.string.help_desc_excessive_heating,
            R.string.help_title_battery_swollen, R.string.help_desc_battery_swollen};
    private MainActivity activity;
    private TabLayout tabs;
    private ExpandableListView list;

    @After
    public void endProcess() {
        ProcessState.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = activity.findViewById(R.id.tabLayout);
        tabs.slidingTabIndicator.getChildAt(2).performClick();
        idle();
        list = activity.findViewById(R.id.expandableList);
    }

    // Taps group g's title (all groups closed) and returns the text of its first row.
    private Object expand(int g) {
        // Flat position g is group g's header only while every group above it is closed; once it
        // opens, its child row sits at g + 1.
        list.performItemClick(null, g, g);
        return list.getItemAtPosition(g + 1);
    }

    @Test
    public void listShowsEntriesAndFeedbackOpensMailAfterTheAd() {
        start();
        assertEquals(8, list.getExpandableListAdapter().getGroupCount());
        for (int g = 0; g < 8; g++) {
            assertEquals(activity.getString(HELP[2 * g]), list.getItemAtPosition(g));
            assertEquals(activity.getString(HELP[2 * g + 1]), expand(g));
            // Tapping the title again closes the group, so the next group's header keeps flat
            // position g + 1.
            list.performItemClick(null, g, g);
        }
        activity.findViewById(R.id.btnFeedback).performClick();
        // The click alone starts nothing; the chooser appears only after idle runs the posted
        // work.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        idle();
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // ACTION_SENDTO with mailto: data limits the chooser to apps that handle e-mail.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(activity.getString(R.string.teammail_txt), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(activity.getString(R.string.feedback_title) + " (" + Build.MANUFACTURER + ")",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void samsungEntryCopiesTheCodeOnlyUnderItsTitle() {
        // The manufacturer is set before start, so the list built during start includes the
        // samsung group at flat position 8.
        ShadowBuild.setManufacturer("samsung");
        start();
        assertEquals(activity.getString(R.string.help_title_samsung), list.getItemAtPosition(8));
        assertEquals(activity.getString(R.string.help_info_samsung), expand(8));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // Flat position 9, id 0, is the samsung group's child row; clicking it copies the code and
        // shows no toast.
        list.performItemClick(null, 9, 0);
        assertEquals("*#9900#", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        clipboard.clearPrimaryClip();
        // Closing group 8 and opening group 0 puts group 0's child at flat 1; clicking it must
        // leave the clipboard empty.
        list.performItemClick(null, 8, 8);
        expand(0);
        list.performItemClick(null, 1, 0);
        assertFalse(clipboard.hasPrimaryClip());
    }

    @Test
    public void feedbackDuringACalibrationPassShowsWaitToast() {
        start();
        tabs.slidingTabIndicator.getChildAt(1).performClick();
        idle();
        // A pass started on tab 1 is still running when the test returns to tab 2, so feedback
        // shows period_adloading instead of mail.
        activity.findViewById(R.id.percent).performClick();
        tabs.slidingTabIndicator.getChildAt(2).performClick();
        activity.findViewById(R.id.btnFeedback).performClick();
        assertEquals(activity.getString(R.string.period_adloading), ShadowToast.getTextOfLatestToast());
    }
}
