// Stand-in for Play Core's update-service client: its connection (null until bound) and its logger.
package app.update;

import app.logging.PlayCoreLogger;

public final class UpdateServiceClient {
    public static final PlayCoreLogger logger = new PlayCoreLogger("AppUpdateService");
    public ServiceConnection connection;
}
