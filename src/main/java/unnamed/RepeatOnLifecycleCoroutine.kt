/*
 * Runs block once after the owner's lifecycle has reached RESUMED, suspending until then when
 * needed.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleDestroyedException
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext

suspend fun CoroutineScope.repeatOnLifecycle(view: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) {
    val lifecycle = view.lifecycle
    val state = Lifecycle.State.CREATED
    val state2 = Lifecycle.State.RESUMED
    // Both states are fixed constants, so this requirement always holds.
    require(state2 >= state) { "target state must be CREATED or greater, found $state2" }
    val dispatcher = Dispatchers.Main.immediate
    val dispatchNeeded = dispatcher.isDispatchNeeded(currentCoroutineContext())
    // Without a needed dispatch, skip waiting when the lifecycle is already resumed.
    val needsWait = if (dispatchNeeded) true else {
        // The cast assumes the lifecycle is a LifecycleRegistry. A DESTROYED lifecycle throws
        // LifecycleDestroyedException instead of running block.
        val registry = lifecycle as LifecycleRegistry
        val cur = registry.currentState
        if (cur == Lifecycle.State.DESTROYED) throw LifecycleDestroyedException()
        cur < state2
    }
    if (needsWait) {
        // withStateAtLeast also throws LifecycleDestroyedException if the lifecycle is destroyed
        // while waiting.
        lifecycle.withStateAtLeast(state2) { }
    }
    block()
}
