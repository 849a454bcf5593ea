/*
 * Runs a cleanup pass over the app database in a fixed order. It fetches MyAppsDb on the IO
 * context, waits for the store, and waits up to 300000 ms for usage access, returning early if
 * access never arrives. It then checks for a needed refresh and collects stats. Only variant 2
 * goes on to run CutoffQuery in a Room transaction. CleanupCoroutine exposes this routine as a
 * suspend block.
 */
package unnamed

import android.content.Context

import androidx.room.util.performSuspending

import com.lorsaza.gphone.app2sd.group.MyAppsDb

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import java.util.Calendar
import kotlin.coroutines.Continuation

internal suspend fun CoroutineScope.cleanup(variant: Int, store: SuspendOwner, appContext: Context, intervalMillis: Long) {
    val db = withContext(AppDispatchers.ioContext, MultiStepSuspendLambda(2, null, 0) as suspend CoroutineScope.() -> Any?) as MyAppsDb

    store.awaitDbReady(db)

    if (!store.waitForUsageAccess(appContext, 300000L)) return

    store.isRefreshNeeded(appContext)

    // Variant 0 maps to size 2, variant 1 to 1, and any other value to 3.
    val size = if (variant == 0) 2 else if (variant == 1) 1 else 3
    store.collectStats(appContext, size, intervalMillis)

    if (variant != 2) return

    val calendar = Calendar.getInstance()

    calendar.add(Calendar.DAY_OF_YEAR, -30)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    // The cutoff is the last millisecond before the start of the day 30 days back. For example, a
    // run at 15:00 on 10 March gives 23:59:59.999 on 7 February.
    val endTime = calendar.timeInMillis - 1

    performSuspending(store.database, false, true, CutoffQuery(1, endTime))
}

/**
 * The cleanup of the app size history as a suspend block: RefreshAppsLambda runs variant 1 after a
 * refresh.
 */
class CleanupCoroutine(
        private val store: SuspendOwner,
        private val context: Context,
        private val timeMillis: Long,
        completion: Continuation<*>?,
        private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // coroutineScope makes invoke wait for every child that cleanup launches.
        coroutineScope { cleanup(variant, store, context, timeMillis) }
    }
}
