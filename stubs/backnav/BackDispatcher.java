// Stand-in for AndroidX's OnBackPressedDispatcher: the last enabled callback handles back, else the fallback runs.
package backnav;

import app.battery.Registry;

import java.util.ArrayList;

public class BackDispatcher {
    public final ArrayList<Registry> callbacks = new ArrayList<>();
    public final Runnable fallback;

    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(Registry callback) {
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            if (callbacks.get(i).enabled) {
                callbacks.get(i).handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
