/*
 * Runs one step of a host fragment's wait as a suspend block that can be started through an
 * untyped two-argument call. Variant 0 bumps the host's state once the lifecycle is resumed. Other
 * variants first wait for the activity to resume and then pause, unless the host is forced, and
 * then re-check the host. Both paths skip the check if the scope was cancelled in the meantime.
 */
package unnamed

import androidx.lifecycle.withResumed
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ActivityResumeWaiter(
    val host: TaskWaitFragment,
    completion: Continuation<*>?,
    val variant: Int,
) : SuspendInvoker {
    /**
     * Bridges the untyped call into the suspending invoke below, returning either the result or
     * the suspension marker to the caller.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { invoke(scope as CoroutineScope) }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    /**
     * Variant 0 counts the resume in state before checking again; every other variant checks
     * without touching state.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                host.lifecycle.withResumed {
                    if (scope.isActive) {
                        host.state++
                        TaskWaitFragment.checkState(host)
                    }
                }
            }
            else -> {
                if (!host.forced) {
                    val activity = host.activity
                    if (activity != null) {
                        TaskWaitFragment.awaitResumed(host, activity)
                    }
                    // The 500 ms pause also runs when the activity is null, so an unforced host
                    // always waits before the check.
                    delay(500L)
                }
                host.lifecycle.withResumed {
                    if (scope.isActive) {
                        TaskWaitFragment.checkState(host)
                    }
                }
            }
        }
    }
}
