// Stand-in for AppCompatDelegateImpl: re-applies the default night mode to its context.
package compat;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class DelegateImpl extends h.y_2 {
    public DelegateImpl(Context context) {
        super(context);
    }

    // 2 is night, 1 is day, anything else follows the application's configuration.
    public void applyNightMode(boolean allowRecreate, boolean local) {
        int mask = Configuration.UI_MODE_NIGHT_MASK;
        int night = nightMode == 2 ? Configuration.UI_MODE_NIGHT_YES : nightMode == 1 ? Configuration.UI_MODE_NIGHT_NO
                : B.getApplicationContext().getResources().getConfiguration().uiMode & mask;
        Resources res = B.getResources();
        Configuration conf = new Configuration(res.getConfiguration());
        if ((conf.uiMode & mask) == night) return;
        conf.uiMode = conf.uiMode & ~mask | night;
        res.updateConfiguration(conf, res.getDisplayMetrics());
        if (allowRecreate && B instanceof Activity) ((Activity) B).recreate();
    }
}
