// Stand-in for the consent SDK's serial background executor: runs the tasks in order, later, on the main looper.
package consent;

import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        MainThread.handler.post(task);
    }
}
