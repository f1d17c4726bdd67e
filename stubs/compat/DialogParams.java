// Stand-in for AppCompat's alert parameters that the builder's callers set directly.
package compat;

import android.content.DialogInterface;
import android.view.View;

public class DialogParams {
    public int iconId;
    public boolean cancelable = true;
    public View view;
    public DialogInterface.OnDismissListener onDismiss;
}
