/*
 * Application class that loads preferences at start and, while the stored "isRemoveAd" flag reads
 * true, registers itself for activity and process lifecycle events, creates an interstitial
 * loader, and starts a task client and a one-off background startup task. Activity callbacks
 * record the most recently started activity, and the process-level onStart shows a loaded
 * interstitial over it or requests a new one. After that, onCreate continues only when the
 * services availability check returns 0, then initializes crash reporting and analytics and grants
 * four consent types. attachBaseContext installs multidex support before any of this runs.
 */
package com.galrero.bateryhelp;

import runnables.CaseRunnable;

import listeners.CaseListener;

import playservices.AvailabilityChecker;
import playservices.ServicesVersion;

import utils.PreferenceStore;
import utils.TaskClient;

import state.SharedState;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.battery.AdCloseCallback;
import app.battery.InterstitialLoader;
import app.battery.StartupTask;

import com.google.android.gms.internal.ads.j6;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import reporting.CrashReporter;

import java.io.File;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import multidex.MultiDexInstaller;

import tasks.TaskRunners;

import recording.ReporterCore;

import config.CompatFlags;

import compat.CompatDelegate;

import consent.ConsentStatus;
import consent.ConsentType;

public class BatHelpApp extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Set only in onActivityStarted, and only while no interstitial is showing; onStart presents
     * the ad on this activity.
     */
    public  Activity currentActivity;
    public InterstitialLoader interstitialManager;
    /**
     * Static so the static helpers below can reach it; it stays null until onCreate assigns it.
     */
    public static SharedPreferences preferences;

    /**
     * Returns the stored flag, which defaults to true when the key is absent. Any runtime failure,
     * including a NullPointerException while preferences is still null, is submitted to the crash
     * reporter's worker queue and also yields true.
     */
    public static boolean isAdRemoved() {
        try{
           return preferences.getBoolean("isRemoveAd", true);
        } catch (RuntimeException e){
            e.fillInStackTrace();
            ReporterCore core = CrashReporter.getInstance().core;
            core.worker.queue.submit(new CaseRunnable(core, 16, e));
            return true;
        }
    }

    /**
     * Writing false means the next onCreate skips the lifecycle registration block. apply()
     * updates the in-memory value at once and writes to disk asynchronously; failures go to the
     * crash reporter as in isAdRemoved.
     */
    public static void enableAds(){
        try{
            preferences.edit().putBoolean("isRemoveAd", false).apply();
        }
        catch (RuntimeException e){
            e.fillInStackTrace();
            ReporterCore core = CrashReporter.getInstance().core;
            core.worker.queue.submit(new CaseRunnable(core, 16, e));
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        HashSet installedApks = MultiDexInstaller.installedApks;
        Log.i("MultiDex", "Installing application");
        if (MultiDexInstaller.vmSupportsMultidex) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                // A failure here is treated as a test context; installation is skipped and the
                // method returns normally.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                MultiDexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
            Log.i("MultiDex", "install done");
        }
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
    }

    /**
     * Driven by ProcessLifecycleOwner when the app as a whole comes to the foreground. For
     * example, an ad loaded 3 hours ago (10,800,000 ms) is shown, while one loaded 5 hours ago
     * (18,000,000 ms) triggers a reload if consent allows it.
     */
    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        InterstitialLoader manager = interstitialManager;
        Activity activity = currentActivity;
        CaseListener onClosed = new CaseListener(19);
        if(manager.showing)
            return;
        // A loaded ad is shown only while it is younger than four hours; otherwise a new one is requested.
        if (manager.interstitialAd != null && new Date().getTime() - manager.loadedTime < 14400000L) {
            j6 ad = manager.interstitialAd;
            ad.b.fullScreenContentCallback = new AdCloseCallback(manager, onClosed, activity);
            // Marked as showing before the show call, so a repeated onStart returns early and
            // onActivityStarted stops replacing currentActivity.
            manager.showing = true;
            ad.b(activity);
        } else if (manager.adManager.consentInformation.canRequestAds()) {
            manager.loadInterstitial(manager.app);
        }
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        // Activities started while the interstitial is up are ignored, so they do not become the
        // target for the next ad.
        if(!interstitialManager.showing)
            currentActivity = activity;
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}
    @Override
    public final void onActivityResumed(@NonNull Activity activity) {}
    @Override
    public final void onActivityPaused(@NonNull Activity activity) {}
    @Override
    public final void onActivityStopped(@NonNull Activity activity) {}
    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {}

    @Override
    public final void onCreate() {
        super.onCreate();
        // Reading these static fields initializes their classes early.
        SharedState sharedState = CompatDelegate.sharedState;
        int flags = CompatFlags.value;
        Context context = getApplicationContext();
        // Must be assigned before isAdRemoved runs on the next line; otherwise that call falls
        // into its exception path and returns true.
        preferences = PreferenceStore.getPreferences(context);
        // This block runs when the flag reads true, which includes a fresh install. The lifecycle
        // callbacks are registered only here, so onActivityStarted and onStart never run with
        // interstitialManager unset.
        if(isAdRemoved()) {
            registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.instance.registry.addObserver(BatHelpApp.this);
            interstitialManager = new InterstitialLoader(BatHelpApp.this);
            TaskClient client = new TaskClient(context);
            client.start().addListener(TaskRunners.DEFAULT, new CaseListener(18));
            try {
                // shutdown lets the queued startup task finish while refusing new work, so the
                // single thread ends when the task completes.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // Runs the startup task off the main thread; the thread ends once it is done.
                executor.execute(new StartupTask(context, 0));
                executor.shutdown();
            }
            catch(RuntimeException e)
            {
                e.fillInStackTrace();
            }
        }

        try {
            // Any status other than 0, or an exception from the check, ends onCreate before crash
            // reporting and analytics are set up.
            if (AvailabilityChecker.INSTANCE.getStatus(context, ServicesVersion.VERSION_CODE) != 0)
                return;
        } catch (Exception e) {
            e.fillInStackTrace();
            return;
        }
        try {
            CrashReporter.getInstance().initialize();
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            g0_2 analyticsClient = firebaseAnalytics.a;
            analyticsClient.f(new l0_2(analyticsClient, Boolean.TRUE, 0));
            // EnumMap keyed by ConsentType. All four types are set to GRANTED and passed in a
            // single setConsent call.
            Map<ConsentType, ConsentStatus> consentSettings = new EnumMap<>(ConsentType.class);
            consentSettings.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.GRANTED);
            consentSettings.put(ConsentType.AD_STORAGE, ConsentStatus.GRANTED);
            consentSettings.put(ConsentType.AD_USER_DATA, ConsentStatus.GRANTED);
            consentSettings.put(ConsentType.AD_PERSONALIZATION, ConsentStatus.GRANTED);
            FirebaseAnalytics.getInstance(context).setConsent(consentSettings);

        } catch (Exception e) {
            // Failures anywhere in this setup are caught here and end onCreate with no further
            // handling.
            e.fillInStackTrace();
        }
    }
}
