// Stand-in for AppCompat's alert parameters under their shrunk names: icon c, cancelable l, close listener m, custom view q.
package h;

import android.content.DialogInterface;
import android.view.View;

public class d_2 extends compat.DialogParams {
    public int c;
    public boolean l = true;
    public DialogInterface.OnDismissListener m;
    public View q;
}
