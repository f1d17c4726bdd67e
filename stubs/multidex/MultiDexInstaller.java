// Stand-in for the multidex library: this VM loads every class itself, so nothing is installed.
package multidex;

import android.content.Context;

import java.io.File;
import java.util.HashSet;

public class MultiDexInstaller {
    public static final HashSet<File> installedApks = new HashSet<>();
    public static final boolean vmSupportsMultidex = true;

    public static void install(Context context, File sourceApk, File dataDir) {
        installedApks.add(sourceApk);
    }
}
