// Stand-in for a fragment's view lifecycle owner.
package fragment;

import androidx.lifecycle.LifecycleOwner;

public class ViewLifecycle implements LifecycleOwner {
}
