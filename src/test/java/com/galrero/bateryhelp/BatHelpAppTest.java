/*
 * Robolectric tests for the application's startup, its app-open ad cycle and its startup tasks.
 * Before each test the running BatHelpApp is taken and its ad manager's consent status is set to
 * 0. After each test the process lifecycle observers and the play-services availability status are
 * reset, because both are static and outlive each application. Ads are driven by bringing a
 * MainActivity to the foreground, through the controller or by calling onStart with the process
 * owner. The tests then read the loader's ad, showing flag and load time.
 */
package com.galrero.bateryhelp;

import android.app.LocaleManager;
import android.os.LocaleList;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.battery.AdCloseCallback;
import app.battery.InterstitialLoader;
import app.battery.StartupTask;

import com.google.android.gms.internal.ads.j6;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import consent.ConsentState;
import consent.ConsentStatus;
import consent.ConsentType;
import playservices.AvailabilityChecker;
import recording.ReporterCore;
import reporting.CrashReporter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BatHelpAppTest {
    BatHelpApp app;
    ConsentState consent;
    /**
     * A single static owner, so its observers carry over between tests until ProcessState.reset
     * clears them.
     */
    static final ProcessLifecycleOwner PROCESS = ProcessLifecycleOwner.instance;

    @Before
    public void setUp() {
        app = (BatHelpApp) RuntimeEnvironment.getApplication();
        consent = app.interstitialManager.adManager.consentInformation;
        // With status 0, a test must gather consent on the calibration tab before ads load. Tests
        // that set 3 get an ad from activity setup alone.
        consent.status = 0;
    }

    @After
    public void tearDown() {
        ProcessState.reset();
        // Puts back the availability status, which adsOffAndMissingServicesSkipTheirSetup sets to
        // 1.
        AvailabilityChecker.status = 0;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the activity to the background and back, then drains the looper so the load or show
     * this starts has run before the caller inspects the loader.
     */
    static void foreground(ActivityController<MainActivity> c) {
        c.pause().stop().restart().resume();
        idle();
    }

    @Test
    public void startTurnsOnAdsAndReporting() throws Exception {
        // Application creation is expected to have registered the app as a process observer, built
        // the interstitial loader, started crash reporting and enabled analytics with all four
        // consent types granted.
        assertTrue(PROCESS.registry.observers.contains(app));
        assertNotNull(app.interstitialManager);
        assertTrue(CrashReporter.getInstance().initialized);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        assertEquals(Boolean.TRUE, analytics.a.collectionEnabled);
        assertEquals(4, analytics.consent.size());
        for (ConsentType t : ConsentType.values()) assertEquals(ConsentStatus.GRANTED, analytics.consent.get(t));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(activity, app.currentActivity);

        // With preferences cleared, isAdRemoved still answers true. The NullPointerException from
        // that read must end up recorded by the crash reporter.
        BatHelpApp.preferences = null;
        assertTrue(BatHelpApp.isAdRemoved());
        ReporterCore core = CrashReporter.getInstance().core;
        // Waiting on an empty task on the reporter's worker queue ensures any earlier recording
        // job has run before recorded is read.
        core.worker.queue.submit(() -> {}).get();
        assertTrue(core.recorded.get(core.recorded.size() - 1) instanceof NullPointerException);
    }

    @Test
    public void foregroundLoadsThenShowsAppOpenAdAndReloadsOnClose() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        InterstitialLoader m = app.interstitialManager;
        assertNull(m.interstitialAd);
        TabLayout tabs = c.get().findViewById(R.id.tabLayout);
        // Showing the calibration tab gathers consent, which must happen before a foreground
        // return can load an ad.
        tabs.slidingTabIndicator.getChildAt(1).performClick();
        idle();
        assertTrue(consent.canRequestAds());
        // The first return only loads an ad; it is not shown yet.
        foreground(c);
        j6 ad = m.interstitialAd;
        assertNotNull(ad);
        assertFalse(m.showing);

        // With an ad loaded, the next return shows it at once and installs an AdCloseCallback.
        // Idling is then expected to end the show and replace the ad with a new one.
        c.pause().stop().restart();
        assertTrue(m.showing);
        assertTrue(ad.b.fullScreenContentCallback instanceof AdCloseCallback);
        assertSame(c.get(), app.currentActivity);
        idle();
        assertFalse(m.showing);
        assertNotNull(m.interstitialAd);
        assertNotSame(ad, m.interstitialAd);
    }

    @Test
    public void fourHourRule() {
        consent.status = 3;
        Robolectric.buildActivity(MainActivity.class).setup();
        InterstitialLoader m = app.interstitialManager;
        j6 old = m.interstitialAd;
        assertNotNull(old);
        // 14,400,001 ms is one more than four hours (4 × 3,600,000), so the ad counts as stale:
        // onStart replaces it instead of showing it.
        m.loadedTime = System.currentTimeMillis() - 14_400_001L;
        app.onStart(PROCESS);
        assertNotSame(old, m.interstitialAd);
        assertFalse(m.showing);

        old = m.interstitialAd;
        m.loadedTime = System.currentTimeMillis() - 14_400_001L;
        // With consent back at 0, the stale ad is neither replaced nor shown.
        consent.status = 0;
        app.onStart(PROCESS);
        assertSame(old, m.interstitialAd);
        assertFalse(m.showing);

        // At 14,390,000 ms, just under four hours, the ad is shown even though consent is still 0.
        m.loadedTime = System.currentTimeMillis() - 14_390_000L;
        app.onStart(PROCESS);
        assertTrue(m.showing);
    }

    @Test
    public void secondShowWhileOneIsOnScreenDoesNothing() {
        consent.status = 3;
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        InterstitialLoader m = app.interstitialManager;
        app.onStart(PROCESS);
        j6 ad = m.interstitialAd;
        Object onClose = ad.b.fullScreenContentCallback;
        assertTrue(m.showing);
        // While one ad is showing, a second onStart must not touch its close callback, and an
        // activity created meanwhile does not replace currentActivity.
        app.onStart(PROCESS);
        assertSame(onClose, ad.b.fullScreenContentCallback);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(first, app.currentActivity);
    }

    @Test
    public void adsOffAndMissingServicesSkipTheirSetup() {
        // After enableAds, isAdRemoved reads false. With availability status 1 and reporting and
        // analytics reset, a fresh application's onCreate is expected to skip the loader, observer
        // registration, crash reporting and analytics setup.
        BatHelpApp.enableAds();
        AvailabilityChecker.status = 1;
        CrashReporter.getInstance().initialized = false;
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app);
        analytics.consent.clear();
        analytics.a.collectionEnabled = null;
        BatHelpApp second = new BatHelpApp();
        // Gives the new instance a base context before onCreate, as the framework would.
        second.attachBaseContext(app.getBaseContext());
        second.onCreate();
        assertFalse(BatHelpApp.isAdRemoved());
        assertNull(second.interstitialManager);
        assertFalse(PROCESS.registry.observers.contains(second));
        assertFalse(CrashReporter.getInstance().initialized);
        assertNull(analytics.a.collectionEnabled);
        assertTrue(analytics.consent.isEmpty());
    }

    @Test
    public void startupTasksSyncStoredLocalesOnceAndHandOnTheProfileWrite() throws Exception {
        // The stored locale file is expected to be copied into the LocaleManager by the kind-1
        // task, which also sets the compat sync flag. After the system list is emptied, a second
        // run leaves it empty, so the copy happens once.
        try (FileOutputStream out = app.openFileOutput("app_locales", 0)) {
            out.write("fr".getBytes());
        }
        LocaleManager locales = app.getSystemService(LocaleManager.class);
        new StartupTask(app, 1).run();
        assertEquals("fr", locales.getApplicationLocales().toLanguageTags());
        assertTrue(compat.CompatDelegate.frameworkSyncChecked);
        locales.setApplicationLocales(LocaleList.getEmptyLocaleList());
        new StartupTask(app, 1).run();
        assertTrue(locales.getApplicationLocales().isEmpty());

        // The profile write may finish after run returns, so the counter is polled every 20 ms,
        // for up to about two seconds, before checking for exactly one write.
        int writes = profileinstaller.ProfileInstaller.writes;
        new StartupTask(app, 2).run();
        for (int i = 0; i < 100 && profileinstaller.ProfileInstaller.writes == writes; i++) Thread.sleep(20);
        assertEquals(writes + 1, profileinstaller.ProfileInstaller.writes);
    }
}
