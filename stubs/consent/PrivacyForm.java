// Stand-in for the consent SDK's privacy options form: a plain dialog; closing it reports no error.
package consent;

import android.app.Activity;
import android.app.AlertDialog;

import app.battery.ResultDispatcher;

public final class PrivacyForm {
    public void show(Activity activity, ResultDispatcher dispatcher) {
        new AlertDialog.Builder(activity).setTitle("Privacy options").setMessage("Consent obtained: ads may be shown.")
                .setPositiveButton(android.R.string.ok, null).setOnDismissListener(d -> dispatcher.handleResult(null)).show();
    }
}
