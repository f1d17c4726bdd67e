// Stand-in for the Play tasks API's TaskCompletionSource: the task a call completes.
package tasks;

public final class TaskCompletionSource {
    public final TaskResult task = new TaskResult();
}
