package unnamed;

import java.util.concurrent.locks.LockSupport;
import kotlin.coroutines.CoroutineContext;

/**
 * Completion hook for a coroutine that blocks a thread; the parked waiter must be woken once the
 * coroutine finishes.
 */
public final class BlockingCoroutine extends CoroutineScopeBase {
    public final Thread waitingThread;
    public final RunnableQueueExecutor joinable;

    public BlockingCoroutine(CoroutineContext parentContext, Thread blockedThread, RunnableQueueExecutor eventLoop) {
        super(parentContext, true);
        this.waitingThread = blockedThread;
        this.joinable = eventLoop;
    }

    @Override
    public final void onCompletion(Object state) {
        Thread currentCount = Thread.currentThread();
        // Wake the blocked thread unless it is the one completing
        if (!ObjectUtils.equalsNullSafe(currentCount, this.waitingThread)) {
            LockSupport.unpark(this.waitingThread);
        }
    }
}
