package app.update;

import android.app.Activity;
import android.content.Context;

import app.battery.InstallStateHandler;

import platform.UpdateService;

// The activity's in-app update parts: the update manager, the update service and the
// install-state handler that MainActivity registers with the service.
public class UpdateController {
    public final Q2.d_2 updateManager;
    public final UpdateService service;
    public final InstallStateHandler stateHandler;

    public UpdateController(Activity activity) {
        Context app = activity.getApplicationContext();
        service = new UpdateService(app);
        updateManager = new Q2.d_2(app, service.client);
        stateHandler = new InstallStateHandler(this);
    }
}
