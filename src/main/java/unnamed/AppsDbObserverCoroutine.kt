package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb

class AppsDbObserverCoroutine(private val owner: AppsDataSource) {

    suspend fun run() {
        // Fetches the database on the IO context, then hands owner.observer to its invalidation
        // tracker.
        val x = withContext(AppDispatchers.ioContext) {
            MyAppsDb.getDb()
        }
        x.invalidationTracker.籩(owner.observer)
    }
}
