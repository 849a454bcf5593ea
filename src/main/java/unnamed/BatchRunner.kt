package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

/**
 * Launched by CoroutineTask (kind 16) on the loader's scope to start its queued icon requests.
 */
class BatchRunner(private val executor: ImageLoader, completion: Continuation<*>?) : SuspendInvoker {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun run() {
        drainRequests(executor)
    }
}

suspend fun drainRequests(executor: ImageLoader) {
    val running = ArrayList<Job>()
    // Start queued tasks and wait for them in batches of at most executor.threadCount
    while (executor.requestQueue.size > 0) {
        val task = executor.requestQueue.removeFirst()
        // Tasks already running, cancelled or finished leave the queue without being started.
        if (task.isActive || task.isCancelled || task.isCompleted) continue
        task.start()
        running.add(task)
        if (running.size >= executor.threadCount) {
            running.joinAll()
            running.clear()
        }
    }
    // The main-context task below is launched only when a final partial batch is awaited here.
    if (running.isEmpty()) {
        return
    }
    running.joinAll()
    running.clear()
    CoroutineLauncher.launch(executor.scope, AppDispatchers.mainContext, 0, CoroutineTask(executor, null, 16), 2)
}
