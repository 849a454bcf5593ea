/*
 * Coordinates task queues for a shared runner. A queue sits in readyQueues while it has tasks and
 * no running task, and in busyQueues while one of its tasks runs. takeNextTask picks a due head
 * task, moves its queue to busy, or else waits until the earliest task is due. runTask executes
 * the task and then calls endTask under the runner lock, which may return the queue to ready.
 * scheduleQueue and takeNextTask call notify or wait, so callers must hold the runner's monitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

public final class TaskRunner {

    public static final TaskRunner INSTANCE;
    public static final Logger logger;

    public final AppGroupHost backend;

    /**
     * Counter for queue names, starting at 10000 and incremented under the runner lock.
     */
    public int nextTaskId;

    public final ArrayList busyQueues;

    public final ArrayList readyQueues;

    public final DispatchRunnable3 coordinatorRunnable;
    /**
     * True while one thread is blocked in wait inside takeNextTask; waitDeadline is the nanoTime
     * at which that wait ends.
     */
    public boolean coordinatorWaiting;

    public long waitDeadline;

    public TaskRunner(AppGroupHost host) {

        this.backend = host;
        this.nextTaskId = 10000;
        this.busyQueues = new ArrayList();
        this.readyQueues = new ArrayList();
        this.coordinatorRunnable = new DispatchRunnable3(10, this);

    }

    /**
     * Renames the thread to the task name while the task runs. If the task throws, it is ended
     * with -1 and the exception is rethrown, and the old name is restored on both paths.
     */
    public static final void runTask(TaskRunner runner, Task2 task) {
        byte[] buf = Util2.buffer;
        Thread currentThread = Thread.currentThread();
        String oldThreadName = currentThread.getName();
        currentThread.setName(task.name);
        long delayNanos;
        try {
            delayNanos = task.execute();

        } catch (Throwable th) {
            synchronized (runner) {
                runner.endTask(task, -1L);
            }
            currentThread.setName(oldThreadName);
            throw th;
        }

        synchronized (runner) {
            runner.endTask(task, delayNanos);
        }
        currentThread.setName(oldThreadName);
    }

    public final void scheduleQueue(TaskQueue queue) {
        byte[] buf = Util2.buffer;

        // Only queues without a running task are added or removed here; busy queues rejoin in
        // endTask.
        if (queue.activeTask == null) {
            boolean empty = queue.tasks.isEmpty();
            ArrayList pendingQueues = this.readyQueues;
            if (!empty) {
                if (!pendingQueues.contains(queue))
                    pendingQueues.add(queue);
            } else
                pendingQueues.remove(queue);
        }

        // A waiting coordinator is woken so it can recompute its wait; otherwise the coordinator
        // runnable is submitted to the executor.
        if (this.coordinatorWaiting)
            notify();
        else
            ((ThreadPoolExecutor) this.backend.target).execute(this.coordinatorRunnable);
    }

    public final void endTask(Task2 task, long delayNanos) {
        byte[] buf = Util2.buffer;

        TaskQueue taskQueue = task.queue;
        // The task must be its queue's active task; anything else fails the check.
        if (taskQueue.activeTask == task) {
            boolean cancelActiveTask = taskQueue.pending;
            taskQueue.pending = false;
            taskQueue.activeTask = null;
            this.busyQueues.remove(taskQueue);

            // reportEnd runs only after a normal completion (not -1), when the queue's pending
            // flag was clear and the queue is not cancelled.
            if (delayNanos != -1L && !cancelActiveTask && taskQueue.cancelled == false) {
                taskQueue.reportEnd(task, delayNanos, true);
            }

            if (taskQueue.tasks.isEmpty() == false) {
                this.readyQueues.add(taskQueue);
            }
            return;
        }
        Assertions.fail("Check failed.");
    }

    public final TaskQueue newQueue() {
        int id;
        synchronized (this) {
            id = this.nextTaskId++;
        }
        String s = ConcatHashUtils.appendInt(id, "Q");
        return new TaskQueue(this, s);
    }

    public final Task2 takeNextTask() {
        byte[] buf = Util2.buffer;

        while (true) {

            ArrayList list = this.readyQueues;
            if (list.isEmpty())
                return null;

            long n = System.nanoTime();
            long l2 = Long.MAX_VALUE;
            Task2 task = null;
            boolean bl = false;

            int index = 0;
            for (int n2 = list.size(); index < n2; ++index) {
                Object taskQueueAtIndex = list.get(index);
                Task2 nextTask = (Task2) ((TaskQueue)taskQueueAtIndex).tasks.get(0);
                // Time until the head task is due, clamped to zero; for example, readyAt 5 ms
                // after now gives 5000000, and a past readyAt gives 0.
                long n3 = Math.max(0L, nextTask.readyAt - n);

                if (n3 > 0) {
                    l2 = Math.min(n3, l2);
                    continue;
                } else if (task != null) {
                    bl = true;
                    break;
                }

                task = nextTask;
            }

            ArrayList list2 = this.busyQueues;

            if (task != null) {
                byte[] arrby = Util2.buffer;
                task.readyAt = -1L;

                TaskQueue queue = task.queue;
                queue.tasks.remove(task);
                this.readyQueues.remove(queue);
                queue.activeTask = task;
                list2.add(queue);

                // Another coordinator is started if more due work was seen, or if ready queues
                // remain and no thread is waiting.
                if (bl || (!this.coordinatorWaiting && !list.isEmpty())) {
                    ((ThreadPoolExecutor) this.backend.target).execute(this.coordinatorRunnable);
                }

                return task;
            }

            if (this.coordinatorWaiting) {
                // Another thread is already waiting: it is woken only if the earliest delay ends
                // before its deadline, and this call returns null.
                if (l2 < this.waitDeadline - n) {
                    this.notify();
                }
                return null;
            }

            this.coordinatorWaiting = true;
            this.waitDeadline = n + l2;

            try {
                // Splits the delay into milliseconds and nanoseconds for wait; for example,
                // 2500000 ns gives 2 ms and 500000 ns.
                long l3 = l2 / 1000000L;
                long l4 = l2 - 1000000L * l3;
                if (l3 > 0L || l2 > 0L) {
                    this.wait(l3, (int)l4);
                }

            } catch (InterruptedException interruptedException) {
                // On interrupt, every busy queue and every ready queue is cancelled, and ready
                // queues left empty are dropped. Iterating from the end keeps removals from
                // shifting unvisited indices.
                int a = list2.size() - 1;
                if (a >= 0) {
                    while (true) {
                        int next = a - 1;
                        ((TaskQueue)list2.get((int)a)).cancel();
                        a = next;
                        if (next < 0)
                            break;
                    }
                }

                int b = list.size() - 1;
                if (b >= 0) {
                    while (true) {
                        int next = b - 1;
                        TaskQueue queue = (TaskQueue)list.get((int)b);
                        queue.cancel();
                        if (queue.tasks.isEmpty())
                            list.remove(b);
                        b = next;
                        if (next < 0)
                            break;
                    }
                }

            } finally {
                // The flag is always cleared, and the loop then re-scans the ready queues.
                this.coordinatorWaiting = false;
            }

        }
    }

    static {
        TaskRunner thisTaskRunner = new TaskRunner(new AppGroupHost(new ThreadFactoryImpl(ObjectUtils.concat(" TaskRunner", Util2.label), true)));
        INSTANCE = thisTaskRunner;
        logger = Logger.getLogger(TaskRunner.class.getName());
    }
}
