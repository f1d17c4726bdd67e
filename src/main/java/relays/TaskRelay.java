package relays;

import app.battery.PurchaseListener;
import com.galrero.bateryhelp.MainActivity;
import helpers.ReviewClient;
import review.CompletionListener;
import review.ReviewTask;

// Kind 4 (the only one used): the review request completed, so launch the review flow; its end
// stores "rated" and thanks the user (PurchaseListener.onRatingFinished).
public final class TaskRelay implements CompletionListener {
    public final MainActivity activity;
    public final ReviewClient client;

    public TaskRelay(MainActivity activity, int kind, ReviewClient client) {
        this.activity = activity;
        this.client = client;
    }

    @Override
    public void onRatingFinished(ReviewTask request) {
        client.launchReviewFlow(activity, request.result).addCompleteListener(new PurchaseListener(activity));
    }
}
