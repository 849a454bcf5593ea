package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SerialDispatcher extends ContextDispatcher {
    public final SerialTaskQueue queue = new SerialTaskQueue();

    // Hands the task to the main dispatcher when it needs a dispatch, otherwise queues and drains it here.
    @Override
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        SerialTaskQueue serialTaskQueue = this.queue;
        DispatcherSource dispatchers = DispatcherRegistry.instance;
        UiDispatcher mainDispatcher = MainDispatcherHolder.main.immediate;
        EmptyContext emptyContext = EmptyContext.instance;
        if (mainDispatcher.isDispatchNeeded(emptyContext)) {
            mainDispatcher.dispatch(emptyContext, new QueueRunnable(10, serialTaskQueue, runnable));
            return;
        }
        // A closed queue or a refused offer drops the task without notice. Otherwise, the queue is
        // drained at once on the current thread.
        if (serialTaskQueue.closed || !serialTaskQueue.tasks.offerLast(runnable)) {
            return;
        }
        serialTaskQueue.drain();
    }
}
