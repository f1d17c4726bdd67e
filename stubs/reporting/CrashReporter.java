// Stand-in for the crash-reporting SDK: records what it is told, sends nothing.
package reporting;

import recording.ReporterCore;

public class CrashReporter {
    static final CrashReporter instance = new CrashReporter();
    public final ReporterCore core = new ReporterCore();
    public boolean initialized;

    public static CrashReporter getInstance() {
        return instance;
    }

    public void initialize() {
        initialized = true;
    }
}
