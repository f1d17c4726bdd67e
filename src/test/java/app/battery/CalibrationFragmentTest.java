/*
 * Robolectric tests of the calibration tab, reached by clicking its tab in MainActivity. The tests
 * drive a full calibration pass, then the error pass that runs once is_calibrated is stored, the
 * rate and error dialogs and the battery receiver. They check the boxes' drawables, the texts and
 * the stored preferences. ConsentHelper.instance is cleared before each activity is built, and
 * ProcessState.reset runs after each test.
 */
package app.battery;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.galrero.bateryhelp.MainActivity;
import com.galrero.bateryhelp.ProcessState;
import com.galrero.bateryhelp.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

import app.common.ConsentHelper;
import utils.PreferenceStore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalibrationFragmentTest {
    MainActivity a;
    SharedPreferences p;
    CalibrationFragment f;

    @Before
    public void open() {
        // Drops the static consent singleton that an earlier test's activity may have left.
        ConsentHelper.instance = null;
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        p = PreferenceStore.getPreferences(a);
        tab(1);
        // The fragment is itself the percent view's OnClickListener, so reading the shadow's
        // listener yields the fragment.
        f = (CalibrationFragment) shadowOf((TextView) a.findViewById(R.id.percent)).getOnClickListener();
    }

    @After
    public void endProcess() {
        ProcessState.reset();
    }

    void tab(int i) {
        ((TabLayout) a.findViewById(R.id.tabLayout)).slidingTabIndicator.getChildAt(i).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drawables loaded from the same resource share a ConstantState, so comparing those tells
     * whether every box shows res.
     */
    boolean all(int res) {
        for (ImageView box : f.imageViews) if (box.getDrawable().getConstantState() != a.getDrawable(res).getConstantState()) return false;
        return true;
    }

    String text(TextView v) {
        return v.getText().toString();
    }

    /**
     * If the tap showed no dialog, this returns the latest one shown earlier, which is why tests
     * check with assertNotSame.
     */
    AlertDialog tap() {
        f.percentText.performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * This is an ordinary broadcast without a scale; voltage 4100 makes the title read 4.1V.
     */
    void battery(int level, String technology) {
        a.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level)
                .putExtra("technology", technology).putExtra("voltage", 4100));
        idle();
    }

    @Test
    public void calibrationThenErrorPassThroughTheTab() {
        // Visiting tab 2 and back creates HelpFragment, so its listener exists before the pass
        // starts.
        tab(2);
        tab(1);
        battery(80, "Li-ion");
        // DispatchRunnable kind 2 writes counter + "% " + spareCount / 1000f + "V", so 4100 gives
        // 4.1V.
        assertEquals("80% 4.1V", text(f.titleText));
        assertEquals("Li-ion", text(f.subtitleText));
        assertEquals(a.getString(R.string.really_stop), text(f.hintText));
        BatteryFragment battery = null;
        HelpFragment help = null;
        for (Object o : a.lifecycleRegistry.observers) {
            if (o instanceof BatteryFragment) battery = (BatteryFragment) o;
            if (o instanceof HelpFragment) help = (HelpFragment) o;
        }
        f.percentText.performClick();
        // Starting the pass sends Run false, so both ResultCallback targets turn off.
        assertFalse(battery.clickEnabled || help.adEnabled);
        while (f.currentIndex < 60) shadowOf(Looper.getMainLooper()).runOneTask();
        // Running one task at a time and stopping at box 60 catches the pass midway: 50% is shown
        // and box 61 has no drawable yet.
        assertEquals("50%", text(f.percentText));
        assertNull(f.imageViews.get(61).getDrawable());
        // Idling finishes the pass. Every box becomes check_ok, the flags and both times are
        // stored, and Run true turns both fragments back on.
        idle();
        assertTrue(all(R.drawable.check_ok));
        assertEquals(a.getString(R.string.calibrate), text(f.percentText));
        assertTrue(p.getBoolean("is_calibrated", false) && p.getBoolean("key2", false));
        assertTrue(p.contains("last") && p.contains("lastText"));
        assertTrue(battery.clickEnabled && help.adEnabled);

        // The pass ends with the calibration_complete dialog. Its positive button opens the mail
        // chooser, closes the dialog and clears FirstRun.
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.calibration_complete), shadowOf(rate).getTitle().toString());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent mail = shadowOf(a.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Battery Help (" + Build.MANUFACTURER + ")", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(rate.isShowing());
        assertFalse(p.getBoolean("FirstRun", true));

        // With is_calibrated stored and last recent, the tap runs the error pass in a new dialog,
        // and lastState becomes NoError.
        AlertDialog error = tap();
        assertNotSame(rate, error);
        assertTrue(error.isShowing());
        assertEquals("NoError", f.lastState);
    }

    @Test
    public void errorPassKeepsLastAndAsksForRecalibrationWhenLastIsMissingOrOld() {
        p.edit().putBoolean("is_calibrated", true).apply();
        AlertDialog error = tap();
        // Without last, the error pass is expected to give NoErrorRes while storing only lastText,
        // not last or key2.
        assertEquals("NoErrorRes", f.lastState);
        assertTrue(all(R.drawable.check_ok));
        assertEquals(0, f.errorIndex);
        assertFalse(p.contains("last") || p.contains("key2"));
        assertTrue(p.contains("lastText"));
        assertEquals(a.getString(R.string.str_1), shadowOf(error).getMessage().toString());

        // The negative button closes the dialog, and the boxes return to cal_border.
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(all(R.drawable.cal_border));
        // 733000000 ms is about 8.5 days before now; that is old enough for the next tap to give
        // NoErrorRes again.
        p.edit().putLong("last", System.currentTimeMillis() - 733000000L).apply();
        assertNotSame(error, tap());
        assertEquals("NoErrorRes", f.lastState);
    }

    @Test
    public void rateDialogFollowsRatedAndClosingPutsTheTapBack() {
        // "Acme" and "x1 " are expected as ACMEX1: both upper-cased and joined, with the model's
        // trailing space gone.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("x1 ");
        ShadowBuild.setVersionRelease("15");
        // The listener is removed first so the test can see that closing the dialog sets the
        // fragment back as listener.
        f.percentText.setOnClickListener(null);
        f.showRateDialog();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ACMEX1 - Android 15", text(d.findViewById(R.id.device_details)));
        assertEquals(a.getString(R.string.feedback), text(d.getButton(AlertDialog.BUTTON_POSITIVE)));
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertSame(f, shadowOf(f.percentText).getOnClickListener());
        assertTrue(all(R.drawable.border));

        // Once rated is stored, the dialog shows the str_1 message with Cancel, and its positive
        // button opens a URI containing the package name.
        p.edit().putBoolean("rated", true).apply();
        f.showRateDialog();
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Battery Help", shadowOf(d).getTitle().toString());
        assertEquals(a.getString(R.string.str_1), shadowOf(d).getMessage().toString());
        assertEquals(a.getString(android.R.string.cancel), text(d.getButton(AlertDialog.BUTTON_NEGATIVE)));
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shadowOf(a.getApplication()).getNextStartedActivity().getData().toString().contains(a.getPackageName()));
        assertFalse(d.isShowing());
    }

    @Test
    public void batteryLevelZeroSkipsTheLevelUpdate() {
        String title = text(f.titleText);
        // Level 0 must leave the title as it was, while the technology still reaches the subtitle.
        battery(0, "NiMH");
        assertEquals(title, text(f.titleText));
        assertEquals("NiMH", text(f.subtitleText));
    }

    @Test
    public void aNewViewGetsOnlyItsOwnBoxes() {
        // Building the view a second time must rebuild imageViews from the new view only, so its
        // size stays imageIds.length instead of growing.
        View view = f.onCreateView(LayoutInflater.from(a), null);
        f.onViewCreated(view);
        assertEquals(CalibrationFragment.imageIds.length, f.imageViews.size());
        assertSame(view.findViewById(R.id.image_1), f.imageViews.get(0));
    }
}
