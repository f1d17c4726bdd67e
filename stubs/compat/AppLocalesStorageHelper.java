// Stand-in for AppCompat's app-locales storage: the stored language tags, "" when none are stored.
package compat;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;

public class AppLocalesStorageHelper {
    public static String readLocales(Context context) {
        try (FileInputStream in = context.openFileInput("app_locales")) {
            return new String(in.readAllBytes());
        } catch (IOException e) {
            return "";
        }
    }
}
