package app.battery;

import com.galrero.bateryhelp.MainActivity;

import fragment.Manager;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Mode 0 is owned by a MainActivity and starts enabled; mode 1 is owned by a Manager and starts
 * disabled.
 */
public final class Registry {
    /**
     * Copy-on-write lets the list be iterated while listeners are added or removed, without
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners;
    public boolean enabled;
    public Function0 callback;
    public int mode;
    public Object owner;

    public Registry(boolean enabled) {
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    public Registry(MainActivity mainActivity) {
        this(true);
        this.mode = 0;
        this.owner = mainActivity;
    }

    public Registry(Manager manager) {
        this(false);
        this.mode = 1;
        this.owner = manager;
    }

    /**
     * Runs on a back press while this callback is the last enabled one: a mode 0 callback finishes
     * its activity.
     */
    public void handleOnBackPressed() {
        if (mode == 0) {
            ((MainActivity) owner).finish();
        }
    }
}
