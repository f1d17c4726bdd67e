// Stand-in for AndroidX's FragmentManager under its shrunk names: X sets a result listener, W sets a result.
package f0;

import android.os.Bundle;

import compat.CompatActivity;
import fragment.ResultListener;

public class F_2 extends fragment.Manager {
    public F_2(CompatActivity activity) {
        super(activity);
    }

    public void X(String key, Object lifecycleOwner, ResultListener listener) {
        setResultListener(key, lifecycleOwner, listener);
    }

    public void W(String key, Bundle result) {
        setFragmentResult(key, result);
    }
}
