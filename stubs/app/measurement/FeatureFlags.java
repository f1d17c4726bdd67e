// Stand-in for the measurement SDK's feature flags: a flag is on once added to enabled.
package app.measurement;

import java.util.HashSet;

public class FeatureFlags {
    public static final String TRIGGERS_ENABLED = "triggers_enabled";
    public final HashSet<String> enabled = new HashSet<>();

    public boolean isEnabled(Object appId, String flag) {
        return enabled.contains(flag);
    }
}
