package unnamed

import android.content.Context

import androidx.room.util.performSuspending

import com.lorsaza.gphone.app2sd.group.MyAppsDb

import kotlinx.coroutines.CoroutineScope

import java.util.Calendar

internal suspend fun CoroutineScope.cleanup(variant: Int, store: SuspendOwner, appContext: Context, intervalMillis: Long) {
    val db: MyAppsDb = CoroutineLauncher.withContext(AppDispatchers.ioContext, MyAppsDbOpener(2, null, 0))

    store.syncDatabase(db)

    // Waits up to 300000 ms (five minutes); if this fails, no trimming or cleanup happens.
    if (!store.awaitIdle(appContext, 300000L)) return

    store.trimCache(appContext)

    // Variant 0 maps to 2, 1 maps to 1, and any other variant maps to 3.
    val size = if (variant == 0) 2 else if (variant == 1) 1 else 3
    store.cleanupOlder(appContext, size, intervalMillis)

    if (variant != 2) return

    val calendar = Calendar.getInstance()

    calendar.add(Calendar.DAY_OF_YEAR, -30)
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    // The cutoff is the millisecond just before local midnight 30 days ago.
    val endTime = calendar.timeInMillis - 1

    performSuspending(store.database, false, true, CutoffQuery(1, endTime))
}
