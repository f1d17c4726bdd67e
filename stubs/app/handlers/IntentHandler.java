// Stand-in for a library's intent handler: keeps the last intent it was handed.
package app.handlers;

import android.content.Intent;

public class IntentHandler {
    public Intent last;

    public void handleIntent(Intent intent) {
        last = intent;
    }
}
