// Stand-in for AppCompat's locale-list helper: parses comma-separated language tags.
package h;

import android.os.LocaleList;

public class l_2 {
    public static LocaleList a(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
