package updates;

import android.app.Activity;

import app.update.UpdateController;

// The update controller under the name MainActivity uses.
public final class UpdateCoordinator extends UpdateController {
    public UpdateCoordinator(Activity activity) {
        super(activity);
    }
}
