package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.withContext

class AppsDbObserverCoroutine(private val owner: AppsDataSource) {

    suspend fun run() {
        // Fetches the database on the IO context, then hands owner.refreshHelper to its invalidation
        // tracker.
        val x = withContext(AppDispatchers.ioContext) {
            MyAppsDb.getInstance()
        }
        x.invalidationTracker.addObserver(owner.refreshHelper)
    }
}
