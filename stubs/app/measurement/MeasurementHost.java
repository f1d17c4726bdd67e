// Stand-in for the measurement SDK's host: a logger, feature flags and an executor.
package app.measurement;

public class MeasurementHost {
    public final HostLogger logger = new HostLogger();
    public final FeatureFlags flags = new FeatureFlags();
    public final TaskExecutor executor = new TaskExecutor();

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
