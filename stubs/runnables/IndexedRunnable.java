// Stand-in for the consent SDK's runnable; kind 19 (the only one used) reloads the privacy form.
package runnables;

import consent.FormManager;

public final class IndexedRunnable implements Runnable {
    final FormManager formManager;

    public IndexedRunnable(FormManager formManager, int kind) {
        this.formManager = formManager;
    }

    @Override
    public void run() {
        formManager.load();
    }
}
