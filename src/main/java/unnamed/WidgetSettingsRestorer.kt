/*
 * Remaps widget settings from old to new widget ids and then refreshes the widgets that now exist.
 * The target selects three things: the remapping call, the provider whose current ids are fetched,
 * and the refresh routine. Every target other than 0, 1 or 2 takes the find-apps path. Each
 * current widget is flagged with appWidgetRestoreCompleted, then refreshed, then logged.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.core.os.bundleOf
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider
import com.lorsaza.gphone.app2sd.widget.FindApps.WidgetFindAppsProvider
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsProvider
import com.lorsaza.gphone.app2sd.widget.group.WidgetGroupProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * 还原小部件设置后，为现有小部件标记还原完成并刷新；target 为 0 时处理清除缓存小部件，1 为冻结应用小部件，2 为分组小部件，3 为查找应用小部件。
 */
class WidgetSettingsRestorer(
    private val context: Context,
    private val oldAppWidgetIds: IntArray,
    private val newAppWidgetIds: IntArray,
    private val app: Context,
    private val target: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception other than cancellation, including one from restore, is caught and
        // logged, so the caller never sees a failure.
        try {
            // Target 0 selects clear-cache widgets, 1 freeze-apps widgets, 2 group widgets and 3
            // find-apps widgets.
            when (target) {
                0 -> AppUtils3.updateWidgets(context, oldAppWidgetIds, newAppWidgetIds)
                1 -> WidgetUtils.restoreFreezeAppsConfigs(context, oldAppWidgetIds, newAppWidgetIds)
                2 -> AndroidUtils.remapWidgetGroups(context, oldAppWidgetIds, newAppWidgetIds)
                else -> RootUtils.updateWidgetSettings(context, oldAppWidgetIds, newAppWidgetIds)
            }
            val ids = when (target) {
                0 -> SystemUtils.getWidgetIds(context, WidgetClearCacheProvider::class.java)
                1 -> SystemUtils.getWidgetIds(context, WidgetFreezeAppsProvider::class.java)
                2 -> SystemUtils.getWidgetIds(context, WidgetGroupProvider::class.java)
                else -> SystemUtils.getWidgetIds(context, WidgetFindAppsProvider::class.java)
            }
            // When the provider has no current widgets, the method returns before flagging,
            // refreshing or logging anything.
            if (ids == null || ids.isEmpty()) return
            val manager = AppWidgetManager.getInstance(context)
            val extra = bundleOf("appWidgetRestoreCompleted" to true)
            for (appWidgetId in ids) {
                manager.updateAppWidgetOptions(appWidgetId, extra)
            }
            // Clear-cache and freeze widgets are refreshed in one call over all ids, while group
            // and find-apps widgets are refreshed one id at a time. The find-apps branch casts
            // context to BaseApplication2; if that cast fails, the exception is caught and logged
            // below.
            when (target) {
                0 -> WidgetUpdater.refreshClearCacheWidgets(app, manager, ids, false)
                1 -> WidgetUpdater.refreshFreezeWidgets(app, manager, ids)
                2 -> for (appWidgetId in ids) Helper.updateWidget(app, manager, appWidgetId)
                else -> for (appWidgetId in ids) WidgetFindAppsProvider.serializer.updateAppWidgetSuspend(context as BaseApplication2, appWidgetId)
            }
            // Success lines are written only after every refresh has returned, so a refresh
            // failure leaves only the single failure line.
            for (appWidgetId in ids) {
                context.logCrash("widget #$appWidgetId settings restored")
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            context.logCrash("widget settings restore failed: $e")
        }
    }
}
