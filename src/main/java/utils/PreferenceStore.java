/*
 * Returns the private "bateryhelp" SharedPreferences, so keys written through it can be read by
 * any caller.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

// The app's one preferences file.
public final class PreferenceStore {
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("bateryhelp", Context.MODE_PRIVATE);
    }
}
