package unnamed

import com.lorsaza.gphone.base.work.blBaseWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The block that a worker launches as it starts: stamps the current time as the start of this
 * run, under the worker's task name and run id.
 */
class WorkRunRecorder(
    val taskName: String,
    val worker: blBaseWorker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SuspendInvoker {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { record() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun record(): Any {
        val id = worker.id
        val now = System.currentTimeMillis()
        // One write of the work data at a time, as the coroutine workers' records (WorkerTracker):
        // the finish record of a short run is written right after this one
        return WorkDataKey.accessQueue.execute { WorkTimeUpdater.markStarted(taskName, id, now) }
    }
}
