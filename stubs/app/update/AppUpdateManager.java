// Stand-in for Play Core's AppUpdateManager: the update-service client and the app context.
package app.update;

import android.content.Context;

public final class AppUpdateManager {
    public final UpdateServiceClient client;
    public final Context context;

    public AppUpdateManager(Context context, UpdateServiceClient client) {
        this.context = context;
        this.client = client;
    }
}
