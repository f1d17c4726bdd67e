// Stand-in for AppCompat's context-available hook: gives the activity its delegate once it has a context.
package compat;

import android.content.Context;

public class ContextListener {
    public final CompatActivity activity;

    public ContextListener(CompatActivity activity) {
        this.activity = activity;
    }

    public void onContextAvailable(Context context) {
        activity.delegate = new DelegateImpl(context);
    }
}
