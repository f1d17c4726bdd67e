/*
 * Reacts to install state updates: when the status is 11, it asks the update service to complete
 * the update for this app's package. Without a service connection it logs onError(-9) at error
 * level and builds a task result failed with InstallException(-9). With a connection it logs
 * completeUpdate and posts the request to the connection's handler.
 */
package app.battery;

import android.util.Log;

import app.logging.PlayCoreLogger;
import app.update.AppUpdateManager;
import app.update.InstallException;
import app.update.ServiceConnection;
import app.update.UpdateCall;
import app.update.UpdateController;
import app.update.UpdateServiceClient;
import tasks.TaskCompletionSource;
import tasks.TaskResult;

import com.google.android.play.core.install.zza;

public final class InstallStateHandler {
    public final UpdateController manager;

    public InstallStateHandler(UpdateController manager) {
        this.manager = manager;
    }

    public final void handleInstallState(zza state) {
        if (state.a == 11) { // Status.DOWNLOADED
            AppUpdateManager appUpdateManager = this.manager.updateManager;
            String packageName = appUpdateManager.context.getPackageName();
            UpdateServiceClient updateService = appUpdateManager.client;
            ServiceConnection connection = updateService.connection;
            if (connection == null) {
                Object[] objArr = new Object[1];
                objArr[0] = -9;
                PlayCoreLogger logger = UpdateServiceClient.logger;
                // Level 6 is Log.ERROR, so the message is written only when the "PlayCore" tag
                // allows error logging.
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", objArr));
                }
                InstallException installException = new InstallException(-9);
                new TaskResult().setException(installException);
            } else {
                Object[] objArr = new Object[1];
                objArr[0] = packageName;
                UpdateServiceClient.logger.log("completeUpdate(%s)", objArr);
                TaskCompletionSource taskSource = new TaskCompletionSource();
                UpdateCall completeTask = new UpdateCall(updateService, taskSource, taskSource, packageName, 1);
                // The kind-1 call on the service carries the package name and is wrapped in a
                // kind-2 call on the connection. Both calls share one TaskCompletionSource.
                UpdateCall postedTask = new UpdateCall(connection, taskSource, taskSource, completeTask, 2);
                connection.getHandler().post(postedTask);
            }
        }
    }
}
