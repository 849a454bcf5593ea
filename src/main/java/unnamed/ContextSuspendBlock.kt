package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The start work of the package receiver (PackageReceiverTask, kind 2): schedules the periodic
 * app-database update, UpdateAppDbPeriodicWorker, that the receiver's disabling cancels.
 */
class ContextSuspendBlock(
    private val context: Context,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppDbUpdateScheduler.scheduleAppDbUpdate(context)
    }
}
