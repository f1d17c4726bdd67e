package requests;

import java.util.function.Consumer;

import app.update.UpdateController;

// Success listener of the update-info request (kind 5): an available update is started; with
// none the check ends.
public final class SuccessRelay implements Consumer<Object> {
    public final UpdateController target;
    public final int kind;

    public SuccessRelay(UpdateController target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object updateAvailable) {
        if (Boolean.TRUE.equals(updateAvailable)) {
            target.service.startUpdate();
        }
    }
}
