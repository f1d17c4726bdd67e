package app.battery;

import android.util.Log;

import app.update.UpdateController;

import com.google.android.play.core.install.zza;

/**
 * Handles install-state updates by finishing an in-app update once it has been downloaded.
 */
public final class InstallStateHandler {
    public final UpdateController manager;

    public InstallStateHandler(UpdateController manager) {
        this.manager = manager;
    }

    public final void handleInstallState(zza state) {
        // Every other state is ignored.
        if (state.a == 11) { // Status.DOWNLOADED
            Q2.d_2 appUpdateManager = (Q2.d_2) this.manager.updateManager;
            String packageName = appUpdateManager.c.getPackageName();
            Q2.k_2 updateService = appUpdateManager.a;
            R2.p_2 connection = updateService.a;
            // With no bound service connection, the call logs error -9 and fails a new task with
            // that code. Nothing is posted.
            if (connection == null) {
                Object[] objArr = new Object[1];
                objArr[0] = -9;
                R2.k_2 logger = Q2.k_2.e;
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", R2.k_2.d(logger.a, "onError(%d)", objArr));
                }
                S1.j_2 installException = new S1.j_2(-9);
                new n2.n_2().k(installException);
            } else {
                Object[] objArr = new Object[1];
                objArr[0] = packageName;
                Q2.k_2.e.c("completeUpdate(%s)", objArr);
                n2.h_2 taskSource = new n2.h_2();
                Q2.g_2 completeTask = new Q2.g_2(updateService, taskSource, taskSource, packageName, 1);
                // completeTask runs wrapped in postedTask on the connection's handler, so the
                // completion call happens on that thread.
                Q2.g_2 postedTask = new Q2.g_2(connection, taskSource, taskSource, completeTask, 2);
                connection.a().post(postedTask);
            }
        }
    }
}
