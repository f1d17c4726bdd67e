// Stand-in for AppCompat's AlertDialog.Builder, built on android.app.AlertDialog.
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import compat.DialogParams;

public class DialogBuilder {
    public final DialogParams params = new DialogParams();
    public final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setTitle(int title) {
        builder.setTitle(title);
    }

    public void setMessage(int message) {
        builder.setMessage(message);
    }

    public void setPositiveButton(int text, DialogInterface.OnClickListener l) {
        builder.setPositiveButton(text, l);
    }

    public void setNegativeButton(int text, DialogInterface.OnClickListener l) {
        builder.setNegativeButton(text, l);
    }

    /**
     * The params fields are applied only here, at show(); the setters return nothing, unlike
     * AppCompat's chaining builder.
     */
    public AlertDialog show() {
        return builder.setIcon(params.iconId).setCancelable(params.cancelable).setView(params.view)
                .setOnDismissListener(params.onDismiss).show();
    }
}
