/*
 * Waits, then runs the billing connection job on the default dispatcher and passes cancellation or
 * any other failure to the handler; AppSyncTask starts this without an interceptor.
 */
package unnamed

import com.lorsaza.gphone.playbilling.BillingManager
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun syncTagged(ref: TaggedHandler, progress: BillingClientImpl, resume: MultiTaskHolder, delayMs: Long) {
    val manager = ref.target as BillingManager
    // The delay comes before the try, so cancellation while waiting skips both handlers and the
    // reset.
    delay(delayMs)
    try {
        withContext(AppDispatchers.defaultContext, ResumableJob(progress, resume, null) as suspend CoroutineScope.() -> Any?)
    } catch (e: CancellationException) {
        ref.onBillingStartCancelled()
    } catch (t: Throwable) {
        ref.onBillingStartError(t)
    } finally {
        manager.lastQueryTime = 0L
    }
}

/**
 * The coroutine that starts the billing connection after delayMs: syncTagged with the manager's
 * handler, its client and its connection listener.
 */
class AppSyncTask(
    val delayMs: Long,
    val ref: TaggedHandler,
    val client: BillingClientImpl,
    val resume: MultiTaskHolder,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Any?>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { syncTagged(ref, client, resume, delayMs) }
        // Runs on the caller's thread until the first suspension, then returns COROUTINE_SUSPENDED
        // or the result.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }
}
