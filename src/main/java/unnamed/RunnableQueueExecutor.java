/*
 * Dispatcher that keeps a lazily created deque of DispatchedTasks: post appends at the tail, and
 * runNext removes the head and runs it on the calling thread, returning false when nothing is
 * queued. activeCount packs two counters: a call with unconfined true adds or removes 4294967296
 * (2^32), any other call adds or removes 1. Once an ordinary acquire has set shutdownRequested,
 * release calls shutdown as soon as the count drops to zero or below.
 */
package unnamed;

import kotlin.collections.ArrayDeque;
import kotlinx.coroutines.DispatchedTask;

public abstract class RunnableQueueExecutor extends ContextDispatcher {
    public long activeCount;
    public boolean shutdownRequested;
    public ArrayDeque queue;

    @Override
    public final ContextDispatcher limitedParallelism2(int parallelism, String name) {
        DeviceUtils.checkLimit(parallelism);
        // With no name the dispatcher returns itself; otherwise it wraps itself in a
        // NamedDispatcher.
        return name != null ? new NamedDispatcher(this, name) : this;
    }

    public abstract void shutdown();
    public abstract long currentTime();

    public final boolean runNext() {
        Object obj;
        ArrayDeque pending = this.queue;
        DispatchedTask task;
        if(pending == null) {
            task = null;
        } else {
            if(pending.isEmpty()) {
                obj = null;
            } else {
                obj = pending.removeFirst();
            }

            task = (DispatchedTask)obj;
        }

        if(task == null) {
            return false;
        } else {
            task.run();
            return true;
        }
    }

    public final void acquire(boolean unconfined) {
        long delta;
        if(unconfined) {
            // Example: acquire(false) then acquire(true) gives 4294967297; release(true) leaves 1
            // and release(false) leaves 0.
            delta = 4294967296L;
        } else {
            delta = 1L;
        }

        this.activeCount += delta;
        if(!unconfined) {
            this.shutdownRequested = true;
        }

    }

    public final void post(DispatchedTask task) {
        ArrayDeque pending = this.queue;
        ArrayDeque target = pending;
        if(pending == null) {
            target = new ArrayDeque();
            this.queue = target;
        }

        target.addLast(task);
    }

    public final void release(boolean unconfined) {
        long delta;
        if(unconfined) {
            delta = 4294967296L;
        } else {
            delta = 1L;
        }

        this.activeCount -= delta;
        // In the example above, the final release calls shutdown; after acquire(true) and
        // release(true) alone, the count is 0 but shutdownRequested is still false, so shutdown is
        // not called.
        if(this.activeCount <= 0L && this.shutdownRequested) {
            this.shutdown();
        }

    }
}
