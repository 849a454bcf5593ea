/*
 * A coroutine body that gives a billing set-up result to an ActionRunner.
 */
package unnamed

import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the billing set-up result to the runner.
 */
class BillingSetupTask(
    private val runner: ActionRunner,
    private val result: BillingResult,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Does not suspend and ignores the scope; the runner hears the result on whatever dispatcher
     * launched this task.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        runner.onSetupFinished(result)
    }
}
