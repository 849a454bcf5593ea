@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.suspendWithStateAtLeastUnchecked
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.coroutineContext

class LifecycleWhenStateSuspendLambda(private val targetState: State, private val owner: LifecycleOwner, private val block: SuspendInvoker) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        val lifecycle = owner.lifecycle
        // If the state is already at or above the target, the block runs at once.
        if (lifecycle.currentState < targetState) {
            val lifecycle = owner.lifecycle
            require(targetState >= State.CREATED) { "target state must be CREATED or greater, found $targetState" }
            val interceptor: CoroutineDispatcher = Dispatchers.Main.immediate
            // False means we are already on the main dispatcher, so the state can be read
            // directly.
            val immediate = interceptor.isDispatchNeeded(coroutineContext)
            if (!immediate) {
                // A destroyed lifecycle can never reach the target, so waiting would never end.
                if (lifecycle.currentState == State.DESTROYED) {
                    throw LifecycleDestroyedException()
                }
                if (lifecycle.currentState >= targetState) {
                    block.invoke(scope)
                    return
                }
            }
            // Suspends until the lifecycle reaches the target state
            suspendWithStateAtLeastUnchecked(lifecycle, targetState, immediate, interceptor, UnitProvider())
        }

        block.invoke(scope)
    }
}
