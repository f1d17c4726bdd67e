// Stand-in for the Play tasks API's executors: main posts to the main looper, DEFAULT runs in the background.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskRunners {
    public static final Executor main = new Handler(Looper.getMainLooper())::post;
    public static final Executor DEFAULT = Executors.newCachedThreadPool();
}
