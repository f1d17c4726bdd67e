/*
 * Robolectric tests of the battery tab. Each test sends ACTION_BATTERY_CHANGED and sets shadow
 * BatteryManager properties, starts MainActivity, drains the main looper and checks the tab's
 * TextViews. The tests cover how health, plug, status and charge-counter codes map to strings, and
 * the optimisation-settings button around its ad and during a calibration pass. They also check
 * how the three banners behave across pause, resume and destroy. The default time zone is forced
 * to UTC before each test, and ProcessState.reset runs after each one.
 */
package app.battery;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.BannerView;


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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import utils.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {
    private MainActivity activity;
    private ActivityController<MainActivity> controller;

    /**
     * UTC makes the stored lastText millis format to the one fixed string asserted below, whatever
     * zone the host uses.
     */
    @Before
    public void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    /**
     * The tests share one JVM, so anything ProcessState.reset clears would otherwise carry into
     * the next test.
     */
    @After
    public void endProcess() {
        ProcessState.reset();
    }

    /**
     * setup() drives the activity through create, start, resume and visible; idling afterwards
     * runs the work posted during that.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * Runs the tasks queued on the main looper, so posted UI updates land before the asserts that
     * follow.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Voltage 4200 mV and temperature 315, in tenths of a degree, are fixed. The broadcast is
     * sticky, so a receiver registered later still gets it, as in the first test, where it is sent
     * before start().
     */
    private void battery(int level, int scale, int health, int plugged, int status) {
        Intent i = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("health", health)
                .putExtra("plugged", plugged).putExtra("status", status).putExtra("voltage", 4200)
                .putExtra("temperature", 315).putExtra("technology", "Li-ion");
        // A scale of 0 or less leaves the extra out, which covers the missing-scale case.
        if (scale > 0) i.putExtra("scale", scale);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(i);
        idle();
    }

    /**
     * Compares the given string resources with the four views in order; fewer arguments check only
     * the first views, so one argument checks batStatus alone.
     */
    private void assertTexts(int... strings) {
        int[] ids = {R.id.batStatus, R.id.batTech, R.id.batCap, R.id.batScale};
        for (int k = 0; k < strings.length; k++) assertEquals(activity.getString(strings[k]), text(ids[k]));
    }

    /**
     * These BatteryManager properties are set apart from the broadcast extras, which carry neither
     * of them.
     */
    private static void charger(int status, int counter) {
        BatteryManager bm = RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, status);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER, counter);
    }

    @Test
    public void batteryChangedFillsTheTabAndLastCalibration() throws Exception {
        // lastText holds a time in milliseconds; batTimes is expected to show it in dd/MM/yyyy
        // hh:mm:ss a form.
        PreferenceStore.getPreferences(RuntimeEnvironment.getApplication()).edit().putLong("lastText", 1709651229000L).commit();
        charger(2, 3000000);
        battery(45, 50, 2, 1, 2);
        start();
        assertEquals("4.2V", text(R.id.batPercent));
        // 315 tenths is 31.5 ºC, and 31.5 × 9 / 5 + 32 = 89.0 ºF.
        assertEquals(" 31.5 \u00baC / 89.0 \u00baF", text(R.id.batHealth));
        // Level 45 of scale 50 gives 90%.
        assertEquals("90%", text(R.id.batTemp));
        assertEquals("Li-ion", text(R.id.batPlug));
        assertEquals("05/03/2024 03:07:09 PM", text(R.id.batTimes));
        assertTexts(R.string.health_good, R.string.power_ac, R.string.charging, R.string.fast_charging);

        // With charger status 3 and broadcast status 3, the expected strings become discharging
        // and discharge, and level 10 of 100 gives 10%.
        charger(3, 3000000);
        battery(10, 100, 3, 2, 3);
        assertEquals("10%", text(R.id.batTemp));
        assertTexts(R.string.health_overheat, R.string.power_usb, R.string.discharging, R.string.discharge);
        // The per-second tick counts the time on the charger.
        for (int i = 0; i < 50 && text(R.id.batChTime).isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        // The loop polls up to 50 times at 100 ms, about five seconds of real time, for the
        // per-second tick. The regex allows 1 to 9 seconds and rejects the 00:00 that an unplugged
        // count shows.
        assertTrue(text(R.id.batChTime).matches("00:0[1-9]"));
    }

    /**
     * Health 4, 5, 6 and 7, plug 4, 0 and -1, and status 4, 5 and 1 each map to their own strings.
     * Health 1 maps to unknown.
     */
    @Test
    public void missingScaleAndOtherCodes() {
        start();
        // A counter of 2000000, where the first test used 3000000, is expected to give discharge
        // even with charger status 2.
        charger(2, 2000000);
        battery(45, 0, 4, 4, 4);
        // With no scale extra, the level is expected to show 0%, and batTimes stays empty because
        // no lastText was stored.
        assertEquals("0%", text(R.id.batTemp));
        assertEquals("", text(R.id.batTimes));
        assertTexts(R.string.health_dead, R.string.power_wireless, R.string.not_charging, R.string.discharge);
        battery(45, 50, 5, 0, 5);
        assertTexts(R.string.health_over_voltage, R.string.other_plug, R.string.full, R.string.discharge);
        battery(45, 50, 6, -1, 1);
        assertTexts(R.string.health_failure, R.string.other_plug, R.string.unknown, R.string.discharge);
        battery(45, 50, 7, 1, 2);
        assertTexts(R.string.cold);
        battery(45, 50, 1, 1, 2);
        assertTexts(R.string.unknown);
    }

    /**
     * checkActivities(true) makes startActivity throw for intents that nothing resolves, so the
     * settings intent is registered with the package manager first.
     */
    @Test
    public void buttonOpensBatteryOptimisationSettingsAfterTheAd() {
        start();
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent settings = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(settings, new android.content.pm.ResolveInfo());
        activity.findViewById(R.id.btn_opt_settings).performClick();
        // The click alone starts nothing; the settings screen starts only once idle runs the
        // posted work.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        idle();
        assertEquals(settings.getAction(), shadowOf(activity.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void buttonWithoutSettingsScreenOrDuringAPass() {
        // With no settings activity registered, the button is expected to fall back to the
        // appstore_notfound toast.
        PreferenceStore.getPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("isRemoveAd", false).commit();
        start();
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_opt_settings).performClick();
        assertEquals(activity.getString(R.string.appstore_notfound), ShadowToast.getTextOfLatestToast());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.slidingTabIndicator.getChildAt(1).performClick();
        idle();
        // Tapping the percentage on tab 1 starts a calibration pass. The next click, made before
        // idling, sees the pass still running and expects no_internet.
        activity.findViewById(R.id.percent).performClick();
        tabs.slidingTabIndicator.getChildAt(0).performClick();
        View button = activity.findViewById(R.id.btn_opt_settings);
        assertTrue(button.isShown());
        button.performClick();
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.batTimes));
        // Idling lets the pass finish; it stores lastText as now, so batTimes starts with today's
        // date and the button goes back to appstore_notfound.
        idle();
        assertTrue(text(R.id.batTimes).startsWith(new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
        button.performClick();
        assertEquals(activity.getString(R.string.appstore_notfound), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tabs 1 and 2 are opened so that all three banners exist. After pause and resume, each must
     * keep one child and not be paused; after destroy, each must have no children.
     */
    @Test
    public void bannersServeAgainAfterPauseAndResumeAndGoAtDestroy() {
        start();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.slidingTabIndicator.getChildAt(1).performClick();
        tabs.slidingTabIndicator.getChildAt(2).performClick();
        idle();
        BannerView[] banners = new BannerView[3];
        int[] containers = {R.id.adView_main, R.id.ad_container, R.id.help_banner_ad};
        // Each banner is the first child of its tab's container frame.
        for (int k = 0; k < 3; k++) banners[k] = (BannerView) ((FrameLayout) activity.findViewById(containers[k])).getChildAt(0);
        controller.pause().resume();
        for (BannerView banner : banners) assertTrue(banner.getChildCount() == 1 && !banner.paused);
        controller.pause().stop().destroy();
        for (BannerView banner : banners) assertEquals(0, banner.getChildCount());
    }
}
