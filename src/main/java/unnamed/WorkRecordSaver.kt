package unnamed

import com.lorsaza.gphone.base.work.blBaseWorker
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The block that a worker launches when its work ends, whatever the result: records this
 * worker's id and the current time in milliseconds under tag.
 */
class WorkRecordSaver(
    private val tag: String,
    private val worker: blBaseWorker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SuspendInvoker {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun run(): Any {
        val workerId = worker.id
        val currentTime = System.currentTimeMillis()
        return WorkDataKey.accessQueue.execute { WorkTimeUpdater.markFinished(tag, workerId, currentTime) }
    }
}
