/*
 * Client-side task wrapper: runTaskTimer and runTaskLater register this object with the shared
 * client scheduler and keep the id that cancel hands back. No expiry is set, so a timer repeats
 * until cancelled.
 */
package net.zaldadex.util.scheduler.client_scheduler;

import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJKClient;

public abstract class ClientScheduledTask {
    private int taskId;

    public abstract void run();

    public void cancel() {
        ProjectJJKClient.clientScheduler.cancel(taskId);
    }

    public ClientScheduledTask runTaskTimer(long initialDelay, long period, TimeUnit unit) {
        this.taskId = ProjectJJKClient.clientScheduler.schedule(this, initialDelay, period, unit);
        return this;
    }

    public ClientScheduledTask runTaskLater(long delay, TimeUnit unit) {
        this.taskId = ProjectJJKClient.clientScheduler.schedule(this, delay, 0, unit);
        return this;
    }
}
