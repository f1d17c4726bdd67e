// Stand-in for AppCompat's saved-state provider; the delegate keeps no state, so it saves an empty bundle.
package compat;

import android.os.Bundle;

public class StateProvider {
    public StateProvider(CompatActivity activity) {
    }

    public Bundle saveState() {
        return new Bundle();
    }
}
