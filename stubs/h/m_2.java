// Stand-in for AppCompat's LocaleManager helper: reads and sets the application locales.
package h;

import android.app.LocaleManager;
import android.os.LocaleList;

public class m_2 {
    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
