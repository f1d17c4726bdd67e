package app.update;

import android.app.Activity;
import android.content.Context;

import app.battery.InstallStateHandler;

// The activity's in-app update parts: the update manager, the update service and the
// install-state handler that MainActivity registers with the service.
public class UpdateController {
    public final AppUpdateManager updateManager;
    public final ListenerRegistry service;
    public final InstallStateHandler stateHandler;

    public UpdateController(Activity activity) {
        Context app = activity.getApplicationContext();
        service = new ListenerRegistry(app);
        updateManager = new AppUpdateManager(app, service.client);
        stateHandler = new InstallStateHandler(this);
    }
}
