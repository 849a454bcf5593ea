/*
 * Starts a suspending task on the main context and picks the job by mode.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Casts block to a suspending scope lambda and runs it through withContext, so the caller resumes
 * only after block finishes.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun runIn(context: CoroutineContext, block: Any): Any? =
    withContext(context, block as suspend CoroutineScope.() -> Any?)

class BackgroundTaskSuspendLambda(private val task: TaskWaitFragment, private val mode: Int) : SuspendInvoker {
    constructor(task: TaskWaitFragment, completion: Continuation<*>?, mode: Int) : this(task, mode)

    // Starts invokeSuspend without dispatching and hands back either its result or the suspended
    // marker to the caller.
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { invokeSuspend() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    suspend fun invokeSuspend() {
        val context = AppDispatchers.mainContext
        when (mode) {
            0 -> runIn(context, ResumableJob(task, null))
            else -> runIn(context, ActivityResumeWaiter(task, null, 1))
        }
    }
}
