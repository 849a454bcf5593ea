package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the data source's observer to the apps database's invalidation tracker.
 */
class AppsTrackerRefresher(
    private val dataSource: AppsDataSource,
) {
    suspend operator fun invoke() {
        // The database instance is looked up on the IO dispatcher.
        val db = withContext(Dispatchers.IO) {
            MyAppsDb.getInstance()
        }
        db.invalidationTracker.case_(dataSource.observer)
    }
}
