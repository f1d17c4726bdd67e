// Stand-in for AndroidX's FragmentManager: adds fragments to the activity's lifecycle and passes results by key.
package fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import compat.CompatActivity;

import java.util.HashMap;

public class Manager {
    public final CompatActivity activity;
    public final HashMap<String, ResultListener> listeners = new HashMap<>();
    public final HashMap<String, Bundle> results = new HashMap<>();

    public Manager(CompatActivity activity) {
        this.activity = activity;
    }

    // The fragment follows the activity's lifecycle from here on; returns its view.
    public View add(BaseFragment fragment, ViewGroup container) {
        fragment.host = activity;
        fragment.container = container;
        activity.lifecycleRegistry.addObserver(fragment);
        return fragment.view;
    }

    // A result set before its listener exists waits for it.
    public void setResultListener(String key, Object lifecycleOwner, ResultListener listener) {
        listeners.put(key, listener);
        Bundle result = results.remove(key);
        if (result != null) listener.onBundleResult(key, result);
    }

    public void setFragmentResult(String key, Bundle result) {
        ResultListener listener = listeners.get(key);
        if (listener != null) listener.onBundleResult(key, result);
        else results.put(key, result);
    }
}
