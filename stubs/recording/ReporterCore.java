// Stand-in for the crash reporter's core: keeps the throwables it is told about, sends nothing.
package recording;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReporterCore {
    public static class Worker {
        public final ExecutorService queue = Executors.newSingleThreadExecutor();
    }

    public final Worker worker = new Worker();
    public final List<Throwable> recorded = new CopyOnWriteArrayList<>();
}
