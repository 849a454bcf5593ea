package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one HTTP connection or call, which the task runner runs one at a time in the order
 * of their time. All state is guarded by the task runner.
 */
public final class TaskQueue {
    public final String name;
    public boolean cancelled;
    public Task2 activeTask;
    /** The tasks that wait for their time, earliest first. */
    public final List tasks = new ArrayList();
    /** Set when the running task is cancelled, so that it is not scheduled again. */
    public boolean pending;

    public TaskQueue(TaskRunner taskRunner, String name) {
        this.name = name;
    }

    /** Puts task in its place by time; true when it comes first, so the runner has to wake. */
    public final boolean reportEnd(Task2 task, long delayNanos, boolean recurrence) {
        task.queue = this;
        long now = System.nanoTime();
        long readyAt = now + delayNanos;
        int existing = tasks.indexOf(task);
        if (existing != -1) {
            if (task.readyAt <= readyAt) {
                return false;
            }
            tasks.remove(existing);
        }
        task.readyAt = readyAt;
        int insertAt = tasks.size();
        for (int i = 0; i < tasks.size(); i++) {
            if (((Task2) tasks.get(i)).readyAt - now > delayNanos) {
                insertAt = i;
                break;
            }
        }
        tasks.add(insertAt, task);
        return insertAt == 0;
    }

    /** Drops the cancelable tasks; true when one was dropped. */
    public final boolean cancel() {
        if (activeTask != null && activeTask.cancelable) {
            pending = true;
        }
        boolean dropped = false;
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (((Task2) tasks.get(i)).cancelable) {
                dropped = true;
                tasks.remove(i);
            }
        }
        return dropped;
    }

    @Override
    public String toString() {
        return name;
    }
}
