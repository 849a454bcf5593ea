/*
 * Fetches the apps database instance on the IO dispatcher, then registers the data source's
 * refreshHelper with its invalidation tracker so the helper is notified of table invalidations.
 */
package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the data source's observer to the apps database's invalidation tracker.
 */
class AppsTrackerRefresher(
    private val dataSource: AppsDataSource,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val db = withContext(Dispatchers.IO) {
            MyAppsDb.getInstance()
        }
        // Runs back on the caller's context once withContext returns.
        db.invalidationTracker.addObserver(dataSource.refreshHelper)
    }
}
