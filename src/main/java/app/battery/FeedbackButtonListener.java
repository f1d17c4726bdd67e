package app.battery;

import android.content.Context;
import android.content.DialogInterface;

// The Feedback button of the rate dialog: opens the e-mail chooser.
public final class FeedbackButtonListener implements DialogInterface.OnClickListener {
    public final CalibrationFragment fragment;

    public FeedbackButtonListener(CalibrationFragment fragment, Context context) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.sendFeedbackEmail();
    }
}
