// Stand-in for the consent SDK's error report: hands the privacy-form error of this code to the dispatcher.
package consent;

import app.battery.ResultDispatcher;

public final class ErrorDispatch implements Runnable {
    static final String[] MESSAGES = {"No consent information.", "No consent answer received yet.",
            "Privacy options are not required.", "The privacy options form is still loading."};
    final ResultDispatcher dispatcher;
    final int code;

    public ErrorDispatch(ResultDispatcher dispatcher, int code) {
        this.dispatcher = dispatcher;
        this.code = code;
    }

    @Override
    public void run() {
        dispatcher.handleResult(new FormError(MESSAGES[code]));
    }
}
