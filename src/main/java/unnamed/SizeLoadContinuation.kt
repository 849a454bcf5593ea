package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.withContext

internal suspend fun setAppGroupIdSuspend(id: Long) {
    WidgetSettingsRepository.WIDGET_FIND_APPS.setAppGroupId(id)
}

/**
 * Gets MyAppsDb on the IO dispatcher, then queries apps by group id on the caller's dispatcher.
 */
internal suspend fun loadAppCountSuspend(id: Long) =
    (withContext(AppDispatchers.ioContext, MyAppsDbLoader(2, null, 0)) as MyAppsDb).appsDao().loadByGroupId(id)

internal suspend fun loadSdCardStateSuspend(id: Long) {
    val filterIndex = FilterPrefs.getFilterIndex()
    withContext(AppDispatchers.ioContext, SdCardStateAction(filterIndex, id, null))
}
