// Stand-in for Play Core's bound service connection: the bound update service and the handler its calls run on (main looper).
package R2;

import android.os.Handler;
import android.os.Looper;

public final class p_2 {
    public final app.update.ListenerRegistry b;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public p_2(app.update.ListenerRegistry service) {
        b = service;
    }

    public Handler a() {
        return handler;
    }
}
