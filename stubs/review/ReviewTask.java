// Stand-in for an in-app review task: already complete with its result.
package review;

public final class ReviewTask {
    public final Object result;

    public ReviewTask(Object result) {
        this.result = result;
    }

    public void addCompleteListener(CompletionListener listener) {
        listener.onRatingFinished(this);
    }
}
