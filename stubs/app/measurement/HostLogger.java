// Stand-in for the measurement SDK's logger: records warnings and infos.
package app.measurement;

import java.util.ArrayList;

public class HostLogger {
    public final Channel warnings = new Channel();
    public final Channel infos = new Channel();

    public static class Channel extends ArrayList<String> {
        public synchronized void log(String message) {
            add(message);
        }
    }
}
