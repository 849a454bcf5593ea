package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A suspend block over target, by kind: 19 waits until the writes queued for the settings file
 * of a CollectFlow are done (JobTracker).
 */
class SuspendTask(private val target: Any?, completion: Continuation<*>?, private val kind: Int) : SuspendInvoker {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    private suspend fun run(): Any? {
        when (kind) {
            19 -> JobTracker.waitForJobs(target as CollectFlow)
        }
        return Unit
    }
}
