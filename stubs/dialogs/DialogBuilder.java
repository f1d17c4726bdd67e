// Stand-in for AppCompat's AlertDialog.Builder under a second name; its params are alert.DialogParams.
package dialogs;

import android.content.Context;

public class DialogBuilder extends dialog.DialogBuilder {
    public DialogBuilder(Context context) {
        super(context, new alert.DialogParams());
    }
}
