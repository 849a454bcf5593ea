/*
 * Runs one of three storage measurements on the repository, picked by variant. Variants other than
 * 0 and 1 also delete web log rows, using a cutoff derived from the current local time. invoke
 * starts run() as a suspend lambda on the caller's continuation, so the result is either run's
 * outcome or a suspension marker.
 */
package unnamed

import android.content.Context

import java.util.Calendar

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class CacheCleanupCoroutine(
        private val repository: CacheStatsRepository,
        private val context: Context,
        private val timeMillis: Long,
        completion: Continuation<*>?,
        private val variant: Int,
) : SuspendInvoker {

    /**
     * The scope argument is ignored, and continuation must be a Continuation or the cast throws.
     */
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun run() {

        // Variant 0 measures with 2, variant 1 with 1, and any other value with 3 and then deletes
        // web log rows.
        when (variant) {
            0 -> {
                repository.measureStorage(context, 2, timeMillis)
            }
            1 -> {
                repository.measureStorage(context, 1, timeMillis)
            }
            else -> {
                repository.measureStorage(context, 3, timeMillis)
                // Clean up DB
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.DAY_OF_YEAR, -30) // last 30 days
                // Zeroing the time of day makes the cutoff independent of the hour this runs.
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0
                // For example, run on day D at 15:00, the cutoff is 23:59:59.999 on day D-31, just
                // before midnight starting day D-30.
                val startMs = calendar.timeInMillis - 1
                val stmtSite = repository.database.openHelper.writableDatabase.compileStatement(WebLogDao.SQL_DELETE)
                // The statement is closed even if binding or executing throws.
                try {
                    stmtSite.bindLong(1, startMs)
                    stmtSite.executeUpdateDelete()
                } finally {
                    stmtSite.close()
                }
            }
        }
    }
}
