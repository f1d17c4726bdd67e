/*
 * Robolectric tests for MainActivity's toolbar menu: share, review, battery-usage settings,
 * privacy options and remove-ads. Each test sets consent status 0, starts an activity, selects
 * items by id and drains the main looper. It then reads the next started intent, the latest toast
 * or dialog, or item visibility from the shadows. With checkActivities on, an intent resolves only
 * if resolvable registered it, which lets tests steer the fallback paths. The process lifecycle is
 * reset after each test because it outlives the application.
 */
package com.galrero.bateryhelp;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.widget.Toolbar;


import com.google.android.material.tabs.TabLayout;

import consent.ConsentComponent;
import consent.ConsentState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    Application app;
    MainActivity activity;
    Menu menu;

    @Before
    public void setUp() {
        // Consent status 0 keeps the privacy item hidden until consent is gathered.
        app = RuntimeEnvironment.getApplication();
        ((ConsentState) ConsentComponent.from(app).consentStateProvider.get()).status = 0;
    }

    @After
    public void endProcess() {
        ProcessState.reset();
    }

    /**
     * Builds and resumes a fresh MainActivity, drains the looper and keeps its toolbar menu. A
     * later call replaces both fields, which is how tests see a menu built after a state change.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private void select(int id) {
        // Selects the item as if tapped, with no flags, then runs what it queued.
        menu.performIdentifierAction(id, 0);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next intent the application was asked to start, or null if none; each call consumes
     * one.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    // Consent is gathered when the calibration tab shows; the next activity's menu sees it.
    private void gatherConsentAndRestart() {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).slidingTabIndicator.getChildAt(1).performClick();
        idle();
        start();
    }

    /**
     * Registers an activity in another package for the intent, so with checkActivities on,
     * starting it resolves instead of throwing.
     */
    private void resolvable(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other";
        info.activityInfo.name = "Other";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void menuSharesRatesAndOpensBatteryUsage() {
        start();
        // Share is expected to start an ACTION_SEND intent whose plain text begins with the app's
        // store page address.
        select(R.id.share);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));

        // With no rated flag stored, review stores it and thanks the user by toast, with no
        // dialog.
        select(R.id.review);
        assertTrue(activity.prefs.getBoolean("rated", false));
        assertEquals(activity.getString(R.string.thanks_for_rating), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With activity checks off, settings opens the battery usage summary.
        select(R.id.settings);
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, started().getAction());
    }

    @Test
    public void ratedAsksFirstThenOpensStoreAppOrWebPage() {
        start();
        // Once rated is true, review asks in a dialog first; its positive button opens the market
        // URI for this package.
        activity.prefs.edit().putBoolean("rated", true).commit();
        select(R.id.review);
        assertEquals(0, ShadowToast.shownToastCount());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(0x7f110024), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.send_to_google_play), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());

        // With checks on and only the web page resolvable, the same choice is expected to start
        // the web page instead.
        shadowOf(app).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        resolvable(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
        select(R.id.review);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(page, started().getDataString());
    }

    @Test
    public void settingsFallsBackAndMissingShareTargetIsSwallowed() {
        shadowOf(app).checkActivities(true);
        // Only general settings resolves here. Settings falls back to ACTION_SETTINGS, and share,
        // having no target, starts nothing and does not throw.
        resolvable(new Intent(Settings.ACTION_SETTINGS));
        start();
        select(R.id.settings);
        assertEquals(Settings.ACTION_SETTINGS, started().getAction());
        select(R.id.share);
        assertNull(started());
    }

    @Test
    public void privacyShowsAfterConsentWithAdsOnAndRemoveAdsHidesAfterPurchase() {
        start();
        // Before consent, remove-ads shows and privacy is hidden.
        assertTrue(menu.findItem(R.id.review_manager).isVisible());
        assertFalse(menu.findItem(R.id.privacy_menu).isVisible());

        gatherConsentAndRestart();
        assertTrue(menu.findItem(R.id.privacy_menu).isVisible());
        int toasts = ShadowToast.shownToastCount();
        // Privacy opens the options form; dismissing it adds no toast, unlike the error path
        // below.
        select(R.id.privacy_menu);
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Privacy options", shadowOf(form).getTitle().toString());
        form.dismiss();
        idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // After enableAds, a new activity hides both remove-ads and privacy.
        BatHelpApp.enableAds();
        start();
        assertFalse(menu.findItem(R.id.review_manager).isVisible());
        assertFalse(menu.findItem(R.id.privacy_menu).isVisible());
    }

    @Test
    public void privacyWithoutFormShowsErrorAndRetriesOnce() {
        start();
        gatherConsentAndRestart();
        ConsentState state = activity.consentManager.consentInformation;
        // With no held form, the first privacy selection starts a retry without logging. It is
        // called without idling so the retry is still open when the second selection arrives,
        // which logs once. Draining then shows the no-answer toast and ends the retry, and the
        // next selection opens the form.
        state.formHolder.current.set(null);
        menu.performIdentifierAction(R.id.privacy_menu, 0);
        assertTrue(state.isRetryInProgress());
        assertTrue(ShadowLog.getLogsForTag("UserMessagingPlatform").isEmpty());
        menu.performIdentifierAction(R.id.privacy_menu, 0);
        assertEquals(1, ShadowLog.getLogsForTag("UserMessagingPlatform").size());
        idle();
        assertEquals("No consent answer received yet.", ShadowToast.getTextOfLatestToast());
        assertFalse(state.isRetryInProgress());

        select(R.id.privacy_menu);
        assertEquals("Privacy options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
