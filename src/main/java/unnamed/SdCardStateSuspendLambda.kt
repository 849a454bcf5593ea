package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb

class SdCardStateSuspendLambda(private val targetValue: Int, private val packageId: Long) {
    suspend fun invokeSuspend() {
        val appGroupDao = (CoroutineLauncher.withContext(AppDispatchers.ioContext, MultiStepSuspendLambda(2, null, 0)) as MyAppsDb).appGroupDao()
        val appGroup = appGroupDao.findByPkgId(packageId) ?: return
        val oldFilter = appGroup.filter
        // The update and the event happen only when the filter changes; a missing group does
        // nothing.
        if (targetValue != oldFilter) {
            appGroupDao.update(appGroup.copy(filter = targetValue))
            SafeEventBus.instance.post(AppGroupChangedEvent)
        }
    }
}
