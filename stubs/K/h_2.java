// Stand-in for LocaleListCompat: a holds the locales; b is the empty list.
package K;

import android.os.LocaleList;

public class h_2 {
    public static final h_2 b = new h_2(new k_2(LocaleList.getEmptyLocaleList()));
    public final k_2 a;

    public h_2(k_2 a) {
        this.a = a;
    }
}
