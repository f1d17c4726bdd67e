// Stand-in for the consent SDK's form manager: the privacy form the last info update offers, and the loaded one.
package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class FormManager {
    public final AtomicReference<PrivacyForm> current = new AtomicReference<>(), loadedForm = new AtomicReference<>();
    public final Executor executor;

    public FormManager(Executor executor) {
        this.executor = executor;
    }

    public void load() {
        loadedForm.set(current.get());
    }
}
