// Stand-in for Play Core's in-app update service: the listener registry (app.update.ListenerRegistry) under the name MainActivity uses.
package platform;

import android.content.Context;

public final class UpdateService extends app.update.ListenerRegistry {
    public UpdateService(Context context) {
        super(context);
    }
}
