// Stand-in for the ads SDK's client singletons; d.c reads a flag.
package y1;

import com.google.android.gms.internal.ads.J7;

public class r_2 {
    public static final r_2 d = new r_2();
    public final r_2 c = this;

    public Object a(J7 flag) {
        return flag.s();
    }
}
