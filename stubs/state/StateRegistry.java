// Stand-in for AndroidX's SavedStateRegistry: each named provider's bundle goes into the saved state.
package state;

import android.os.Bundle;

import compat.StateProvider;

import java.util.LinkedHashMap;

public class StateRegistry {
    public final LinkedHashMap<String, StateProvider> providers = new LinkedHashMap<>();

    public void registerProvider(String key, StateProvider provider) {
        providers.put(key, provider);
    }

    public void save(Bundle out) {
        providers.forEach((key, p) -> out.putBundle(key, p.saveState()));
    }
}
