/*
 * Runs one of four startup jobs, chosen by kind. Kind 0 fetches the advertising ID info and prints
 * its id. Kind 1 copies stored app locales into the platform locale manager on API 33 and later,
 * then sets CompatDelegate.frameworkSyncChecked. Kind 2 starts a new StartupTask of kind 3 on a
 * one-thread executor. Kind 3 and any other value write the app profile through ProfileInstaller.
 * The context passed in is the only state, and the kinds run independently of each other.
 */
package app.battery;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import compat.AppLocalesStorageHelper;
import compat.CompatDelegate;
import compat.DelegateImpl;
import playservices.AdvertisingIdClient;
import profileinstaller.ProfileInstaller;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * kind selects the work. 0 reads consent info, 1 syncs app locales, 2 hands kind 3 to a background
 * thread, and any other value writes the profile with ProfileInstaller.writeProfile.
 */
public final class StartupTask implements Runnable {
    public final int kind;
    public final Context context;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (kind) {
            case 0:
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // Any exception from the lookup is caught, and in that case nothing is
                    // printed.
                    System.out.println(adInfo.id);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
                return;
            case 1:
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager packageManager = context.getPackageManager();
                    // The component's enabled state marks a finished sync. A component still in
                    // its default or disabled state counts as not yet synced, so the copy below
                    // runs.
                    if (packageManager.getComponentEnabledSetting(componentName) !=
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        LocaleListCompat currentAppLocales;
                        if (Build.VERSION.SDK_INT >= 33) {
                            // Locale manager of the first live delegate that has a context
                            Object localeManager = null;
                            // activeDelegates holds weak references. Cleared ones and delegates
                            // without a context are skipped, and the loop stops at the first
                            // usable one.
                            Iterator iterator = CompatDelegate.activeDelegates.iterator();
                            while (iterator.hasNext()) {
                                CompatDelegate delegate = (CompatDelegate) ((WeakReference) iterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((DelegateImpl) delegate).context;
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService(Context.LOCALE_SERVICE);
                                break;
                            }
                            if (localeManager != null) {
                                LocaleList locales = CompatDelegate.Api33Impl.localeManagerGetApplicationLocales(localeManager);
                                currentAppLocales = LocaleListCompat.wrap(locales);
                            } else {
                                // The empty list is used when no delegate could supply a locale manager.
                                currentAppLocales = LocaleListCompat.getEmptyLocaleList();
                            }
                        } else {
                            currentAppLocales = CompatDelegate.requestedAppLocales;
                            if (currentAppLocales == null) {
                                currentAppLocales = LocaleListCompat.getEmptyLocaleList();
                            }
                        }
                        // Example: an empty list from the locale manager, or no usable delegate,
                        // leads to the stored tags being applied. A non-empty list leaves the
                        // platform setting untouched.
                        if (currentAppLocales.isEmpty()) {
                            // Apply the stored app locales only when none are set yet
                            String languageTags =
                                    AppLocalesStorageHelper.readLocales(context);
                            Object localeManager =
                                    context.getSystemService(Context.LOCALE_SERVICE);
                            if (localeManager != null) {
                                CompatDelegate.Api33Impl.localeManagerSetApplicationLocales(localeManager, CompatDelegate.Api24Impl.localeListForLanguageTags(languageTags));
                            }
                        }
                        // Enable the component so the sync runs only once
                        packageManager.setComponentEnabledSetting(componentName,
                                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                                PackageManager.DONT_KILL_APP);

                    }
                }
                // This is set on every path of kind 1, including below API 33 and when the
                // component was already enabled.
                CompatDelegate.frameworkSyncChecked = true;
                return;
            case 2:
                // With zero core threads, at most one thread and a zero keep-alive, the executor
                // starts one thread for the task, and that thread ends once the queue is empty.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS
                        , new LinkedBlockingQueue<>());
                // The profile write therefore runs off the calling thread.
                executor.execute(new StartupTask(context, 3));
                return;
            default:
                // ExecutorHandle(1), EMPTY_DIAGNOSTICS and false are passed as given. This kind
                // runs on whichever thread calls run, which is the background thread when it is
                // reached through kind 2.
                ProfileInstaller.writeProfile(
                        context, new ProfileInstaller.ExecutorHandle(1), ProfileInstaller.EMPTY_DIAGNOSTICS ,
                        false );
        }
    }
}
