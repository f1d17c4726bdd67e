// Stand-in for the crash reporter's task: kind 16 records a non-fatal throwable in the core.
package runnables;

import recording.ReporterCore;

public class CaseRunnable implements Runnable {
    public final ReporterCore core;
    public final Throwable error;

    public CaseRunnable(ReporterCore core, int kind, Throwable error) {
        this.core = core;
        this.error = error;
    }

    public void run() {
        core.recorded.add(error);
    }
}
