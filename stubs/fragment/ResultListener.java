// Stand-in for AndroidX's FragmentResultListener.
package fragment;

import android.os.Bundle;

public interface ResultListener {
    void onBundleResult(String key, Bundle result);
}
