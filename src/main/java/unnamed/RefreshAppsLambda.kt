/*
 * Runs app refresh work and queue callbacks on coroutine dispatchers. runIn takes an untyped
 * block, casts it to a suspend CoroutineScope lambda and runs it with withContext.
 * RefreshAppsLambda works as a SuspendInvoker: invoke starts refreshApps(afterMs, queue) on the
 * caller's continuation. The other refreshApps loads the app database on the IO context and runs
 * two cleanup coroutines there.
 */
package unnamed

import android.content.Context

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.wnd.PrefWnd

import java.util.concurrent.CancellationException

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The cast is unchecked, so a block of any other type only fails when withContext calls it.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun runIn(context: CoroutineContext, block: Any): Any? =
    withContext(context, block as suspend CoroutineScope.() -> Any?)

class RefreshAppsLambda() : SuspendInvoker {
    private var afterMs = 0L
    private var queue: ObjectUtils? = null

    /**
     * The block that MmkvLogger launches: refreshApps(afterMs, queue) for its log writer's start task.
     */
    constructor(afterMs: Long, queue: Runnable, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this() {
        this.afterMs = afterMs
        this.queue = queue as ObjectUtils
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { refreshApps(afterMs, queue!!) }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    suspend fun refreshApps(context: Context) {
        val stats = runIn(AppDispatchers.ioContext, MultiStepSuspendLambda(2, null, 0)) as MyAppsDb
        // Read once, so both cleanups get the same timestamp.
        val now = System.currentTimeMillis()
        stats.getSuspendOwner().let { s ->
            if (DeviceCompatUtils.isAndroid10OrLater() && PrefWnd.isSizeHistoryEnabled(context)) {
                runIn(AppDispatchers.ioContext, CleanupCoroutine(s, context, now, null, 1))
            }
        }
        stats.getCacheStatsRepository().let { s ->
            if (DeviceCompatUtils.isAndroid10OrLater() && PrefWnd.isSizeHistoryEnabled(context)) {
                runIn(
                    AppDispatchers.ioContext,
                    CacheCleanupCoroutine(s, context, now, null, 1)
                )
            }
        }
    }

    suspend fun refreshApps(afterMs: Long, queue: ObjectUtils) {
        try {
            // A zero or negative afterMs skips the wait.
            if (afterMs > 0) {
                delay(afterMs)
            }
            queue.prepare()
            runIn(LogConfig.dispatcher, QueueCallbackLambda(queue, null, 0))
        } catch (ce: CancellationException) {
            // NonCancellable lets this callback run even though the surrounding job is cancelled.
            // The cancellation is caught here and not rethrown.
            runIn(LogConfig.dispatcher + NonCancellable, QueueCallbackLambda(queue, null, 1))
        } catch (ex: Exception) {
            // Any other exception is wrapped and passed, together with the raw exception, to the
            // callback with step 2.
            val item = PendingTask.setException(ex)
            runIn(LogConfig.dispatcher, IgnoredListTask(queue, item, ex, null, 2))
        } finally {
            // Runs after success, cancellation or failure, and it too runs under NonCancellable.
            runIn(LogConfig.dispatcher + NonCancellable, QueueCallbackLambda(queue, null, 2))
        }
    }
}
