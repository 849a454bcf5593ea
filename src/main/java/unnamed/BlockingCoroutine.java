/*
 * Coroutine that records a thread waiting on it and wakes that thread once the coroutine
 * completes, using LockSupport.unpark. The event loop passed in is only stored here, as joinable.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public final class BlockingCoroutine extends AbstractCoroutine {
    public final Thread waitingThread;
    public final RunnableQueueExecutor joinable;

    public BlockingCoroutine(CoroutineContext parentContext, Thread blockedThread, RunnableQueueExecutor eventLoop) {
        // Starts the coroutine active and attached to the parent job from the given context.
        super(parentContext, true, true);
        this.waitingThread = blockedThread;
        this.joinable = eventLoop;
    }

    @Override
    public final void afterCompletion(Object state) {
        Thread currentCount = Thread.currentThread();
        // Wake the blocked thread unless it is the one completing
        if (!ObjectUtils.equalsNullSafe(currentCount, this.waitingThread)) {
            LockSupport.unpark(this.waitingThread);
        }
    }
}
