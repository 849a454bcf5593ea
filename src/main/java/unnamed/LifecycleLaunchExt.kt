@file:Suppress("DEPRECATION")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs the block in the owner's lifecycle scope while the owner is at least in the given state; it
 * pauses below that state and is cancelled when the owner is destroyed.
 */
fun LifecycleOwner.launchInState(state: Lifecycle.State, block: suspend CoroutineScope.() -> Any?): Job =
    lifecycleScope.launch {
        lifecycle.whenStateAtLeast(state) { block() }
    }

fun LifecycleOwner.launchResumed(block: suspend CoroutineScope.() -> Any?): Job =
    launchInState(Lifecycle.State.RESUMED, block)
