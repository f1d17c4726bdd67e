// Stand-in for the in-app review manager: no store; the review info is ready and the flow ends at once.
package helpers;

import android.app.Activity;

import review.ReviewSource;
import review.ReviewTask;

public final class ReviewClient {
    public ReviewClient(ReviewSource source) {
    }

    public ReviewTask requestFlow() {
        return new ReviewTask(new Object());
    }

    public ReviewTask launchReviewFlow(Activity activity, Object reviewInfo) {
        return new ReviewTask(null);
    }
}
