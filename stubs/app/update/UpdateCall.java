// Stand-in for Play Core's update-service calls: kind 1 completes the update on the bound service, kind 2 runs a call on the connection's thread.
package app.update;

import tasks.TaskCompletionSource;

public final class UpdateCall implements Runnable {
    private final Object target;
    private final TaskCompletionSource source;
    private final Object call;
    private final int kind;

    public UpdateCall(Object target, TaskCompletionSource source, TaskCompletionSource result, Object call, int kind) {
        this.target = target;
        this.source = source;
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Runnable) call).run();
            return;
        }
        ((UpdateServiceClient) target).connection.service.completed++;
        source.task.complete(null, null);
    }
}
