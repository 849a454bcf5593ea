package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class AppsDbObserverCoroutine(private val owner: AppsDataSource, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Fetches the database on the IO context, then takes owner.refreshHelper off its invalidation
        // tracker.
        val x = withContext(AppDispatchers.ioContext) {
            MyAppsDb.getInstance()
        }
        x.invalidationTracker.removeObserver(owner.refreshHelper)
    }
}
