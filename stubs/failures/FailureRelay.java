// Stand-in for the consent SDK's retry-failure listener (kind 26): the retry is over.
package failures;

import consent.ConsentState;
import consent.FormError;

import java.util.function.Consumer;

public final class FailureRelay implements Consumer<FormError> {
    final ConsentState state;

    public FailureRelay(ConsentState state, int kind) {
        this.state = state;
    }

    @Override
    public void accept(FormError error) {
        state.setRetryInProgress(false);
    }
}
