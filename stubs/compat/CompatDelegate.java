// Stand-in for AppCompatDelegate's shared state: the default night mode, the weakly held live delegates, the requested app
// locales and the locale-sync flag; Api24Impl and Api33Impl are its platform locale helpers.
package compat;

import android.app.LocaleManager;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import collection.SetIterator;
import state.SharedState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class CompatDelegate {
    public static int nightMode = -100;
    public static final Object activeDelegatesLock = new Object();
    public static final ArrayList activeDelegates = new ArrayList() {
        @Override
        public Iterator iterator() {
            return new SetIterator(this);
        }
    };
    public static final SharedState sharedState = new SharedState();
    public static LocaleListCompat requestedAppLocales;
    public static boolean frameworkSyncChecked;

    public void add() {
        synchronized (activeDelegatesLock) {
            activeDelegates.add(new WeakReference<>(this));
        }
    }

    // Drops this delegate and any that were collected.
    public void remove() {
        synchronized (activeDelegatesLock) {
            activeDelegates.removeIf(r -> ((WeakReference) r).get() == this || ((WeakReference) r).get() == null);
        }
    }

    public static class Api24Impl {
        public static LocaleList localeListForLanguageTags(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }

    public static class Api33Impl {
        public static LocaleList localeManagerGetApplicationLocales(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }

        public static void localeManagerSetApplicationLocales(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }
}
