/*
 * Runs tasks by wall-clock milliseconds each time tick is called. schedule stages an entry in
 * newTasks and records it under a fresh id in activeTasks. tick adds staged entries to the
 * priority queue only after its own pass, so the queue is never changed while being iterated. On
 * each tick, cancelled or expired entries are dropped and due entries are taken out. Periodic ones
 * are re-queued after the pass, and one-shot ones leave activeTasks. A task scheduled between
 * ticks first runs on the second tick after scheduling.
 */
package net.zaldadex.util.scheduler;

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

public class Scheduler {
    private final PriorityQueue<ScheduledTaskEntry> queue = new PriorityQueue<>();
    private final Map<Integer, ScheduledTaskEntry> activeTasks = new HashMap<>();
    private final AtomicInteger taskIdCounter = new AtomicInteger();
    private final Queue<ScheduledTaskEntry> newTasks = new LinkedList<>();

    public int schedule(ScheduledTask task, long initialDelay, long period, TimeUnit unit, Long maxDuration) {
        long currentTime = System.currentTimeMillis();
        long delayInMillis = TimeUnit.MILLISECONDS.convert(initialDelay, unit);
        long periodInMillis = TimeUnit.MILLISECONDS.convert(period, unit);
        long executionTime = currentTime + delayInMillis;
        Long maxDurationInMillis = maxDuration != null ? TimeUnit.MILLISECONDS.convert(maxDuration, unit) : null;

        ScheduledTaskEntry entry = new ScheduledTaskEntry(task, executionTime, periodInMillis, maxDurationInMillis);
        int taskId = taskIdCounter.incrementAndGet();
        entry.setTaskId(taskId);

        newTasks.add(entry);
        activeTasks.put(taskId, entry);

        return taskId;
    }

    public void cancel(int taskId) {
        if (activeTasks.containsKey(taskId)) {
            ScheduledTaskEntry entry = activeTasks.get(taskId);
            // Only a flag is set, and the entry leaves the queue on the next tick. A one-shot task
            // that has already run is no longer in activeTasks, so cancelling it is ignored. A
            // periodic task cancelling itself inside run is still found, and it is dropped on the
            // next tick after being re-queued.
            entry.cancel();
        }
    }

    public void tick() {
        long currentTime = System.currentTimeMillis();
        List<ScheduledTaskEntry> toAdd = new java.util.ArrayList<>();
        // A PriorityQueue iterator visits entries in no set order, so due tasks in one tick do not
        // run in executionTime order and the loop scans all entries.
        Iterator<ScheduledTaskEntry> iterator = queue.iterator();

        try {
            while (iterator.hasNext()) {
                ScheduledTaskEntry entry = iterator.next();
                if (entry.isCancelled()) {
                    iterator.remove();
                    activeTasks.remove(entry.taskId);
                    continue;
                }

                // If run() throws, tick exits after this entry is removed; the remaining due tasks
                // wait for the next tick, and staged tasks are still merged.
                if (entry.executionTime <= currentTime) {
                    iterator.remove();
                    if (entry.period > 0) {
                        // The next time counts from this tick, not the missed slot, so a 20 ms
                        // period on slower ticks runs once per tick with no catching up. The time
                        // changes only after removal, which keeps the heap order valid.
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

            while (!newTasks.isEmpty()) {
                ScheduledTaskEntry newEntry = newTasks.poll();
                queue.add(newEntry);
                activeTasks.put(newEntry.taskId, newEntry);
            }
        }
    }

    private static class ScheduledTaskEntry implements Comparable<ScheduledTaskEntry> {
        private final ScheduledTask task;
        private long executionTime;
        private final long period;
        private int taskId;
        private boolean cancelled = false;
        private Long expirationTime;

        public ScheduledTaskEntry(ScheduledTask task, long executionTime, long period, Long maxDurationMillis) {
            this.task = task;
            this.executionTime = executionTime;
            this.period = period;
            if (maxDurationMillis != null) {
                // Expiry is fixed here, so with the default two minutes a periodic task stops two
                // minutes after scheduling, whatever its delay. The expiry is noticed only when
                // tick reaches the entry.
                this.expirationTime = System.currentTimeMillis() + maxDurationMillis;
            }
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public void cancel() {
            this.cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled || (expirationTime != null && System.currentTimeMillis() > expirationTime);
        }

        @Override
        public int compareTo(ScheduledTaskEntry o) {
            return Long.compare(executionTime, o.executionTime);
        }
    }
}
