// Stand-in for Play Core's logger: formats a message behind its tag and writes it to the "PlayCore" log.
package R2;

import android.util.Log;

import java.util.Locale;

public class k_2 {
    public final String a;

    public k_2(String tag) {
        a = tag;
    }

    public static String d(String tag, String fmt, Object[] args) {
        return tag + " : " + String.format(Locale.US, fmt, args);
    }

    public void c(String fmt, Object... args) {
        Log.i("PlayCore", d(a, fmt, args));
    }
}
