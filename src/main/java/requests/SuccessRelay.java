package requests;

import java.util.function.Consumer;

import platform.UpdateService;

import updates.UpdateCoordinator;

// Success listener of the update-info request (kind 5): an available update is started; with
// none the check ends.
public final class SuccessRelay implements Consumer<Object> {
    public final UpdateCoordinator target;
    public final int kind;

    public SuccessRelay(UpdateCoordinator target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object updateAvailable) {
        if (Boolean.TRUE.equals(updateAvailable)) {
            ((UpdateService) target.service).startUpdate();
        }
    }
}
