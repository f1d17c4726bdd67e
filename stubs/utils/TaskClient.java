// Stand-in for a Play services client started at launch: its task completes at once.
package utils;

import android.content.Context;

import java.util.concurrent.Executor;

public class TaskClient {
    public TaskClient(Context context) {}

    public TaskClient start() {
        return this;
    }

    public void addListener(Executor executor, Runnable listener) {
        executor.execute(listener);
    }
}
