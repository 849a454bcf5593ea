/*
 * Coroutine dispatcher that makes sure tasks reach its SerialTaskQueue on the main thread.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SerialDispatcher extends ContextDispatcher {
    public final SerialTaskQueue queue = new SerialTaskQueue();

    // Hands the task to the main dispatcher when it needs a dispatch, otherwise queues and drains it here.
    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        SerialTaskQueue serialTaskQueue = this.queue;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain().getImmediate();
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        // The immediate main dispatcher needs a dispatch only when called off the main thread, so
        // such tasks are posted there wrapped in a QueueRunnable together with the queue.
        if (mainDispatcher.isDispatchNeeded(emptyContext)) {
            mainDispatcher.dispatch(emptyContext, new QueueRunnable(10, serialTaskQueue, runnable));
            return;
        }
        // Drains only when the queue's forced flag is clear and offerLast accepted the task.
        if (serialTaskQueue.forced || !serialTaskQueue.pending.offerLast(runnable)) {
            return;
        }
        serialTaskQueue.drain();
    }
}
