// Stand-in for the measurement SDK's trigger task (kind 25): logs on its host that it ran.
package app.tasks;

import app.measurement.MeasurementHost;

public class TriggerTask implements Runnable {
    public final int kind;
    public MeasurementHost host;

    public TriggerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        host.logger.infos.log("Trigger task " + kind + " ran");
    }
}
