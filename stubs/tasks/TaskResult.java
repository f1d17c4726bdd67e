// Stand-in for the Play tasks API's Task: done once with a result or an error; success listeners run on their executor.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class TaskResult {
    public Object result;
    public Exception error;
    private boolean done;
    private final List<Runnable> waiting = new ArrayList<>();

    public synchronized void complete(Object value, Exception failure) {
        result = value;
        error = failure;
        done = true;
        for (Runnable r : waiting) r.run();
        waiting.clear();
    }

    public void setException(Exception e) {
        complete(null, e);
    }

    public synchronized TaskResult addSuccessListener(Executor executor, Consumer<Object> listener) {
        Runnable call = () -> {
            if (error == null) executor.execute(() -> listener.accept(result));
        };
        if (done) call.run(); else waiting.add(call);
        return this;
    }
}
