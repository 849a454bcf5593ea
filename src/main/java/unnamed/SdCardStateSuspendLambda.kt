/*
 * Updates a stored group's filter value. The database is obtained on the IO context, the group
 * with id packageId is loaded, and a missing group ends the call.
 */
package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class SdCardStateSuspendLambda(private val targetValue: Int, private val packageId: Long) {
    suspend fun invokeSuspend() {
        val appGroupDao = (withContext(AppDispatchers.ioContext, MultiStepSuspendLambda(2, null, 0) as suspend CoroutineScope.() -> Any?) as MyAppsDb).getGroupDao()
        val appGroup = appGroupDao.getGroupById(packageId) ?: return
        val oldFilter = appGroup.filter
        // An unchanged filter causes no write and no event.
        if (targetValue != oldFilter) {
            appGroupDao.retryInstallSingle(AppGroup.copy(appGroup, null, false, targetValue, 0x5))
            SafeEventBus.instance.post(Singleton.INSTANCE)
        }
    }
}
