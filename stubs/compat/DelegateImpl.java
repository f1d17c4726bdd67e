// Stand-in for AppCompatDelegateImpl: a live delegate bound to its context; re-applies the default night mode to it.
package compat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class DelegateImpl extends CompatDelegate {
    public final Context context;

    public DelegateImpl(Context context) {
        this.context = context;
        add();
    }

    // 2 is night, 1 is day, anything else follows the application's configuration.
    public void applyNightMode(boolean allowRecreate, boolean local) {
        int mask = Configuration.UI_MODE_NIGHT_MASK;
        int night = nightMode == 2 ? Configuration.UI_MODE_NIGHT_YES : nightMode == 1 ? Configuration.UI_MODE_NIGHT_NO
                : context.getApplicationContext().getResources().getConfiguration().uiMode & mask;
        Resources res = context.getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        if ((conf.uiMode & mask) == night) return;
        conf.uiMode = conf.uiMode & ~mask | night;
        res.updateConfiguration(conf, res.getDisplayMetrics());
        if (allowRecreate && context instanceof Activity) ((Activity) context).recreate();
    }
}
