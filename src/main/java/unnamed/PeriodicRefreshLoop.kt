/*
 * Polls a boolean condition on the main dispatcher, waiting repeatMs between checks, until the
 * result ends the loop or the scope is cancelled. PeriodicRefreshLoop wraps this loop as a
 * SuspendInvoker and starts it directly in the given continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

private suspend fun CoroutineScope.periodicRefreshLoop(warmFirst: Boolean, repeatMs: Long, inner: () -> Boolean) {
    while (isActive) {
        val res = withContext(AppDispatchers.mainImmediateContext) {
            inner()
        }
        // With warmFirst the loop continues while inner returns true, otherwise while it returns
        // false. The condition is checked before the first delay.
        if (warmFirst) {
            if (!res) break
        } else {
            if (res) break
        }
        delay(repeatMs)
    }
}

/**
 * The polling block of MiscHelpers.runWithRetry (variant 0: polls while the condition holds) and
 * runWithDelay (any other variant: polls until it holds), every intervalMillis.
 */
class PeriodicRefreshLoop(
    private val intervalMillis: Long,
    private val condition: ResultSupplier,
    completion: Continuation<*>?,
    private val variant: Int,
) : SuspendInvoker {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend {
            (scope as CoroutineScope).periodicRefreshLoop(variant == 0, intervalMillis) { condition.invoke() as Boolean }
        }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
