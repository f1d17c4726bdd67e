// Stand-in for a library's receiver registry: one relay on the context hands each broadcast to the receivers registered here for its action.
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.HashSet;
import java.util.WeakHashMap;

import app.broadcast.DispatchReceiver;
import app.broadcast.NotificationHelper;

public class ReceiverRegistry {
    public final WeakHashMap<BroadcastReceiver, IntentFilter> receivers = new WeakHashMap<>();
    private final Context context;
    private final DispatchReceiver relay = new DispatchReceiver(this, 0);
    private final HashSet<String> relayed = new HashSet<>();

    public ReceiverRegistry(Context context) {
        this.context = context;
    }

    public synchronized void register(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
        // The relay listens once per action; it picks the matching receivers when a broadcast comes.
        IntentFilter added = new IntentFilter();
        for (int i = 0; i < filter.countActions(); i++) {
            if (relayed.add(filter.getAction(i))) {
                added.addAction(filter.getAction(i));
            }
        }
        if (added.countActions() > 0) {
            NotificationHelper.registerDispatchReceiver(context, relay, added);
        }
    }

    public synchronized void unregister(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }
}
