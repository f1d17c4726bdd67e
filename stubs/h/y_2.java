// Stand-in for AppCompatDelegateImpl under its shrunk name: a live delegate bound to its context B.
package h;

import android.content.Context;

public class y_2 extends n_2 {
    public final Context B;

    public y_2(Context context) {
        B = context;
        add();
    }
}
