// Stand-in for Play Core's in-app update service with its install-state listener registry: no store; an update exists only when a test sets updateAvailable.
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.broadcast.DispatchReceiver;
import app.logging.PlayCoreLogger;

import java.util.HashSet;

import tasks.TaskResult;

public class ListenerRegistry {
    public static final String ACTION = "com.google.android.play.core.install.ACTION_INSTALL_STATUS";
    public static boolean updateAvailable;
    public final Context context;
    public final Listeners listeners = new Listeners();
    public final PlayCoreLogger logger = new PlayCoreLogger("AppUpdateListenerRegistry");
    public final UpdateServiceClient client = new UpdateServiceClient();
    // Updates completed through the bound connection.
    public int completed;
    private final DispatchReceiver receiver = new DispatchReceiver(this, 2);

    public ListenerRegistry(Context context) {
        this.context = context;
    }

    // The first request binds the connection; the info (is an update available) is ready at once.
    public TaskResult requestInfo() {
        if (client.connection == null) client.connection = new ServiceConnection(this);
        TaskResult info = new TaskResult();
        info.complete(updateAvailable, null);
        return info;
    }

    // The update downloads at once and the install state says so.
    public void startUpdate() {
        context.sendBroadcast(new Intent(ACTION).putExtra("package.name", context.getPackageName()).putExtra("install.status", 11));
    }

    // The receiver is registered while there are listeners. Callers hold the registry's monitor.
    public final class Listeners extends HashSet<Object> {
        public void register(Object listener) {
            if (add(listener) && size() == 1) context.registerReceiver(receiver, new IntentFilter(ACTION), Context.RECEIVER_EXPORTED);
        }

        public void unregister(Object listener) {
            if (remove(listener) && isEmpty()) context.unregisterReceiver(receiver);
        }
    }
}
