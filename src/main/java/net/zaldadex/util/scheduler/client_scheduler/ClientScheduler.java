/*
 * Follows the same staging and tick flow as the server scheduler, but entries carry no expiry. A
 * periodic task keeps running until cancel is called, and a one-shot task is dropped from
 * activeTasks when taken out to run. schedule only stages, and tick adds staged entries to the
 * queue after its pass, so a fresh task first runs on the second tick after scheduling.
 */
package net.zaldadex.util.scheduler.client_scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ClientScheduler {
    private final PriorityQueue<ScheduledTaskEntry> queue = new PriorityQueue<>();
    private final Map<Integer, ScheduledTaskEntry> activeTasks = new HashMap<>();
    private final AtomicInteger taskIdCounter = new AtomicInteger();
    private final Queue<ScheduledTaskEntry> newTasks = new LinkedList<>();

    public int schedule(ClientScheduledTask task, long initialDelay, long period, TimeUnit unit) {
        long currentTime = System.currentTimeMillis();
        long delayInMillis = TimeUnit.MILLISECONDS.convert(initialDelay, unit);
        long periodInMillis = TimeUnit.MILLISECONDS.convert(period, unit);
        long executionTime = currentTime + delayInMillis;

        ScheduledTaskEntry entry = new ScheduledTaskEntry(task, executionTime, periodInMillis);
        // incrementAndGet makes the first id 1, so an unscheduled task's default id of 0 is never
        // found by cancel.
        int taskId = taskIdCounter.incrementAndGet();
        entry.setTaskId(taskId);

        newTasks.add(entry);
        activeTasks.put(taskId, entry);

        return taskId;
    }

    public void cancel(int taskId) {
        if (activeTasks.containsKey(taskId)) {
            ScheduledTaskEntry entry = activeTasks.get(taskId);
            // Marking is enough: the entry is dropped from both the queue and activeTasks the next
            // time tick reaches it.
            entry.cancel();
        }
    }

    public void tick() {
        long currentTime = System.currentTimeMillis();
        List<ScheduledTaskEntry> toAdd = new java.util.ArrayList<>();
        // Iteration order of a PriorityQueue is unspecified, so every entry is tested rather than
        // stopping at the first one not yet due.
        Iterator<ScheduledTaskEntry> iterator = queue.iterator();

        try {
            while (iterator.hasNext()) {
                ScheduledTaskEntry entry = iterator.next();
                if (entry.isCancelled()) {
                    iterator.remove();
                    activeTasks.remove(entry.taskId);
                    continue;
                }

                // An exception from run() ends this pass, but the merges below still happen.
                if (entry.executionTime <= currentTime) {
                    iterator.remove();
                    if (entry.period > 0) {
                        // Rescheduling from the current tick time means a period shorter than the
                        // tick spacing, say 20 ms against 50 ms ticks, gives one run per tick with
                        // no backlog.
                        entry.executionTime = currentTime + entry.period;
                        toAdd.add(entry);
                    } else {
                        activeTasks.remove(entry.taskId);
                    }
                    entry.task.run();
                }
            }
        } finally {
            for (ScheduledTaskEntry entry : toAdd) {
                queue.add(entry);
                activeTasks.put(entry.taskId, entry);
            }

            // Merging after the loop lets run schedule new tasks without altering the queue
            // mid-iteration.
            while (!newTasks.isEmpty()) {
                ScheduledTaskEntry newEntry = newTasks.poll();
                queue.add(newEntry);
                activeTasks.put(newEntry.taskId, newEntry);
            }
        }
    }

    private static class ScheduledTaskEntry implements Comparable<ScheduledTaskEntry> {
        private final ClientScheduledTask task;
        private long executionTime;
        private final long period;
        private int taskId;
        private boolean cancelled = false;

        public ScheduledTaskEntry(ClientScheduledTask task, long executionTime, long period) {
            this.task = task;
            this.executionTime = executionTime;
            this.period = period;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void cancel() {
            this.cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public int compareTo(ScheduledTaskEntry o) {
            // Ties are allowed. Only the heap uses this ordering, and executionTime is changed
            // only while the entry is out of the queue.
            return Long.compare(executionTime, o.executionTime);
        }
    }
}
