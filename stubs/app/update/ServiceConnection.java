// Stand-in for Play Core's bound service connection: the bound update service and the handler its calls run on (main looper).
package app.update;

import android.os.Handler;
import android.os.Looper;

public final class ServiceConnection {
    public final ListenerRegistry service;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ServiceConnection(ListenerRegistry service) {
        this.service = service;
    }

    public Handler getHandler() {
        return handler;
    }
}
