// Stand-in for AppCompat's AlertDialog.Builder under its shrunk names; the work is in dialog.DialogBuilder.
package A2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class b_2 extends dialog.DialogBuilder {
    public final h.d_2 s;

    public b_2(Context context) {
        super(context, new h.d_2());
        s = (h.d_2) params;
    }

    public void v(int title) {
        setTitle(title);
    }

    public void r(int message) {
        setMessage(message);
    }

    public void u(int text, DialogInterface.OnClickListener l) {
        setPositiveButton(text, l);
    }

    public void t(int text, DialogInterface.OnClickListener l) {
        setNegativeButton(text, l);
    }

    public AlertDialog i() {
        s.iconId = s.c;
        s.cancelable = s.l;
        s.onDismiss = s.m;
        s.view = s.q;
        return show();
    }
}
