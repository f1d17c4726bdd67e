// Stand-in for the review task's completion listener.
package review;

public interface CompletionListener {
    void onRatingFinished(ReviewTask task);
}
