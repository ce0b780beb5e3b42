/*
 * Subclasses supply run. A runTask method registers the object with the shared server scheduler
 * and keeps the returned id, which cancel hands back. Cancelling before scheduling sends id 0,
 * which the scheduler never issues, so nothing happens.
 */
package net.zaldadex.util.scheduler;

import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;

public abstract class ScheduledTask {
    private int taskId;

    public abstract void run();

    public void cancel() {
        ProjectJJK.scheduler.cancel(taskId);
    }

    public ScheduledTask runTaskTimer(long initialDelay, long period, TimeUnit unit, Long maxDuration) {
        this.taskId = ProjectJJK.scheduler.schedule(this, initialDelay, period, unit, maxDuration);
        return this;
    }

    public ScheduledTask runTaskTimer(long initialDelay, long period, TimeUnit unit) {
        // maxDuration is read in unit, so two minutes is converted into it.
        this.taskId = ProjectJJK.scheduler.schedule(this, initialDelay, period, unit, unit.convert(2, TimeUnit.MINUTES));
        return this;
    }

    public ScheduledTask runTaskLater(long delay, TimeUnit unit) {
        // Expiry counts from scheduling, so the task has its delay plus two minutes to run before
        // being dropped.
        this.taskId = ProjectJJK.scheduler.schedule(this, delay, 0, unit, delay + unit.convert(2, TimeUnit.MINUTES));
        return this;
    }
}
