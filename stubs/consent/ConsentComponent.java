// Stand-in for the consent SDK's process-wide component: consent information, form manager, executor.
package consent;

import android.content.Context;

public final class ConsentComponent {
    static ConsentComponent instance;
    /**
     * Here its tasks run on the main looper, unlike the SDK's worker thread.
     */
    public final SerialExecutor backgroundExecutor = new SerialExecutor();
    public final LazyProvider formManagerProvider = new LazyProvider(() -> new FormManager(backgroundExecutor));
    public final LazyProvider consentStateProvider = new LazyProvider(() -> new ConsentState(this));

    public static synchronized ConsentComponent from(Context context) {
        if (instance == null) instance = new ConsentComponent();
        return instance;
    }
}
