/*
 * Caps how many of its tasks run at once on an underlying dispatcher. dispatch and dispatchYield
 * queue the block and then try to claim one of parallelism worker slots. On success they take a
 * task and hand it, wrapped in a BillingTask, to the underlying dispatcher. The worker count is an
 * atomic field, but claims and releases go through lock, and takeTask gives up a slot only after
 * finding the queue empty. Delayed work goes to the underlying dispatcher when it is a Scheduler,
 * and otherwise to FallbackScheduler.INSTANCE.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class LimitedDispatcher extends ContextDispatcher implements Scheduler {

    public final ContextDispatcher dispatcher;
    public final int parallelism;
    public final String name;

    public LimitedDispatcher(ContextDispatcher dispatcher, int parallelism, String name) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        this.name = name;
        this.queue = new LockFreeTaskQueue();
        this.lock = new Object();
        this.fallbackDispatcher = (dispatcher instanceof Scheduler)
                ? (Scheduler) dispatcher : FallbackScheduler.INSTANCE;
    }

    /**
     * Count of claimed worker slots, changed only through RUNNING_WORKERS_UPDATER.
     */
    private volatile int runningWorkers$volatile;

    public static final AtomicIntegerFieldUpdater RUNNING_WORKERS_UPDATER = AtomicIntegerFieldUpdater
            .newUpdater(LimitedDispatcher.class, "runningWorkers$volatile");

    public final LockFreeTaskQueue queue;
    public final Object lock;
    public final Scheduler fallbackDispatcher;

    // Releases the worker slot only when the queue is empty under the lock.
    public final Runnable takeTask() {
        Runnable task;
        while (true) {
            task = (Runnable) queue.pollTask();
            if (task != null)
                return task;

            synchronized (lock) {
                // The slot is released first and the queue checked afterwards. If a task arrived
                // after the poll, the slot is reclaimed and the loop polls again, so the task
                // isn't left without a worker.
                RUNNING_WORKERS_UPDATER.decrementAndGet(this);
                if (queue.size() == 0) {
                    return null;
                }
                RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            }
        }
    }

    public final boolean tryAcquireWorker() {
        synchronized (lock) {
            // Checking and incrementing under one lock stops concurrent dispatchers from pushing
            // the count past parallelism.
            if (RUNNING_WORKERS_UPDATER.get(this) >= parallelism)
                return false;
            RUNNING_WORKERS_UPDATER.incrementAndGet(this);
            return true;
        }
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        queue.addTask(block);

        // The unlocked read is a cheap pre-check; tryAcquireWorker repeats it under lock.
        if (RUNNING_WORKERS_UPDATER.get(this) < parallelism && tryAcquireWorker()) {
            Runnable task = takeTask();
            // A null task means the queue was already drained, and takeTask has already released
            // the slot just claimed.
            if (task == null)
                return;

            try {
                BillingTask traced = new BillingTask(this, task, 0);
                AppUtils.safeDispatch(dispatcher, this, traced);
            } catch (Throwable tt) {
                // If the hand-off throws, the claimed slot is returned before rethrowing so the
                // count doesn't stay raised.
                RUNNING_WORKERS_UPDATER.decrementAndGet(this);
                throw tt;
            }
        }
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        this.queue.addTask(block);
        if (RUNNING_WORKERS_UPDATER.get(this) < this.parallelism && this.tryAcquireWorker()) {
            final Runnable task = this.takeTask();
            if (task == null) {
                return;
            }
            try {
                this.dispatcher.dispatchYield(this, new BillingTask(this, task, 0));
            } catch (Throwable tt) {
                RUNNING_WORKERS_UPDATER.decrementAndGet(this);
                throw tt;
            }
        }
    }

    @Override
    public final String toString() {
        String s = this.name;
        if (s == null) {
            // An unnamed instance prints the underlying dispatcher followed by
            // ".limitedParallelism(4)" for a limit of 4.
            return PathBuilder.appendIntChar(
                    new StringBuilder().append(this.dispatcher).append(".limitedParallelism("),
                    this.parallelism, ')');
        }
        return s;
    }

    @Override
    public final DoneCallback schedule(long l, Runnable runnable, CoroutineContext coroutineContext) {
        return this.fallbackDispatcher.schedule(l, runnable, coroutineContext);
    }

    @Override
    public final void scheduleCallback(long l, CancellableContinuationImpl cancellableContinuation) {
        this.fallbackDispatcher.scheduleCallback(l, cancellableContinuation);
    }

    @Override
    public final ContextDispatcher limitedParallelism2(int parallelism, String name) {
        DeviceUtils.checkCount(parallelism);
        // A request no smaller than this dispatcher's limit reuses it, and is wrapped only when a
        // name is given.
        return (parallelism < this.parallelism)
                ? super.limitedParallelism2(parallelism, name)
                : ((name != null) ? new NamedDispatcher(this, name) : this);
    }
}
