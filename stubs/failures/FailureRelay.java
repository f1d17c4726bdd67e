// Stand-in for the consent SDK's retry-failure listener (kind 26): the retry is over.
package failures;

import consent.ConsentState;

import java.util.function.Consumer;

public final class FailureRelay implements Consumer<B0.a_2> {
    final ConsentState state;

    public FailureRelay(ConsentState state, int kind) {
        this.state = state;
    }

    @Override
    public void accept(B0.a_2 error) {
        state.setRetryInProgress(false);
    }
}
