// Stand-in for Play Core's update-service calls: kind 1 completes the update on the bound service, kind 2 runs a call (d) on the connection's thread.
package Q2;

import n2.h_2;

public final class g_2 implements Runnable {
    private final Object a;
    private final h_2 b;
    private final Object d;
    private final int kind;

    public g_2(Object a, h_2 b, h_2 c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Runnable) d).run();
            return;
        }
        ((k_2) a).a.b.completed++;
        b.a.complete(null, null);
    }
}
