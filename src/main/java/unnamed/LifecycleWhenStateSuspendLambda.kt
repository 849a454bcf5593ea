/*
 * Runs a block once a lifecycle has reached at least a target state, and suspends until then. If
 * the state is already reached, the block runs at once; otherwise the coroutine waits in
 * suspendWithStateAtLeastUnchecked and the block runs after that call returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.suspendWithStateAtLeastUnchecked
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class LifecycleWhenStateSuspendLambda(
    private val targetState: State,
    private val owner: LifecycleOwner,
    private val block: SuspendInvoker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SuspendInvoker {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { invokeSuspend(scope) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun invokeSuspend(scope: Any?) {
        val lifecycle = owner.lifecycle
        // For example, with target STARTED and current RESUMED this check is false, so the block
        // runs directly.
        if (lifecycle.currentState < targetState) {
            val lifecycle = owner.lifecycle
            require(targetState >= State.CREATED) { "target state must be CREATED or greater, found $targetState" }
            val interceptor: CoroutineDispatcher = Dispatchers.Main.immediate
            // immediate is true when the current context still needs a dispatch onto
            // Main.immediate; the state checks below run inline only when it is false.
            val immediate = interceptor.isDispatchNeeded(coroutineContext)
            if (!immediate) {
                if (lifecycle.currentState == State.DESTROYED) {
                    throw LifecycleDestroyedException()
                }
                if (lifecycle.currentState >= targetState) {
                    (block as suspend (Any?) -> Any?).invoke(scope)
                    // Returning here stops the block from running a second time below.
                    return
                }
            }
            // Suspends until the lifecycle reaches the target state
            lifecycle.suspendWithStateAtLeastUnchecked<Any?>(targetState, immediate, interceptor, UnitProvider())
        }

        (block as suspend (Any?) -> Any?).invoke(scope)
    }
}
