/*
 * Runs a worker action on JSON input stored for a work ID and returns its ListenableWorker.Result.
 * The input is loaded from the preference store and passed to action, and the stored entry is
 * removed afterwards.
 */
package unnamed

import androidx.work.ListenableWorker
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class WorkerResultSuspendLambda(
    private val action: SuspendInvoker,
    private val workId: UUID,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SuspendInvoker {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { invokeSuspend() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun invokeSuspend(): ListenableWorker.Result {
        try {
            val input = ReviewPrefsReader.loadJsonForId(workId)
            @Suppress("UNCHECKED_CAST")
            return (action as suspend (Any?) -> Any?).invoke(input) as ListenableWorker.Result
        } finally {
            WorkDataKey.WORK_DATA_KEY.write(PreferenceKeyRemover(workId, null))
        }
    }
}
