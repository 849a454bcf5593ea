package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun setAppGroupIdSuspend(id: Long) {
    WidgetSettingsRepository.WIDGET_FIND_APPS.setAppGroupId(id)
}

/**
 * Gets MyAppsDb on the IO dispatcher, then queries apps by group id on the caller's dispatcher.
 */
internal suspend fun loadAppCountSuspend(id: Long) =
    ((withContext(AppDispatchers.ioContext, MultiStepSuspendLambda(2, null, 0) as suspend CoroutineScope.() -> Any?) as MyAppsDb)
        .getPkgGroupDao().getAllGroups() as List<AppPkgGroupKey>).count { it.groupId == id }

internal suspend fun loadSdCardStateSuspend(id: Long) {
    val filterIndex = CacheSettings.getFilterIndex()
    withContext(AppDispatchers.ioContext) { SdCardStateSuspendLambda(filterIndex, id).invokeSuspend() }
}

/**
 * The suspend blocks of this file for Java callers, with a group id: kind 0 makes it the group of
 * the find-apps widget, 1 counts its apps, any other kind stores the current list filter with it.
 */
class SizeLoadContinuation(
    private val kind: Int,
    private val id: Long,
    completion: Continuation<*>?,
) : SuspendInvoker {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend {
            when (kind) {
                0 -> setAppGroupIdSuspend(id)
                1 -> loadAppCountSuspend(id)
                else -> loadSdCardStateSuspend(id)
            }
        }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
