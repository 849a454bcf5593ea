package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.core.os.bundleOf
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsProvider
import kotlinx.coroutines.CoroutineScope

/**
 * 还原小部件设置后，为现有小部件标记还原完成并刷新；target 为 0 时处理清除缓存小部件，否则处理冻结应用小部件。
 */
class WidgetSettingsRestorer(
    private val context: Context,
    private val oldAppWidgetIds: IntArray,
    private val newAppWidgetIds: IntArray,
    private val app: Context,
    private val target: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception, including one from restore, is caught and dropped, so the caller never
        // sees a failure.
        try {
            // Target 0 selects clear-cache widgets; every other value selects freeze-apps widgets.
            if (target == 0) {
                ClearCacheWidgetSettings.restore(context, oldAppWidgetIds, newAppWidgetIds)
            } else {
                FreezeAppsWidgetSettings.restore(context, oldAppWidgetIds, newAppWidgetIds)
            }
            val ids = when (target) {
                0 -> WidgetIds.get(context, WidgetClearCacheProvider::class.java)
                else -> WidgetIds.get(context, WidgetFreezeAppsProvider::class.java)
            }
            // With no widgets for the provider, the options update, redraw and logging are all
            // skipped.
            if (ids == null || ids.isEmpty()) return
            val manager = AppWidgetManager.getInstance(context)
            val extra = bundleOf("appWidgetRestoreCompleted" to true)
            for (appWidgetId in ids) {
                manager.updateAppWidgetOptions(appWidgetId, extra)
            }
            // Redraw runs only after every id has been given appWidgetRestoreCompleted.
            if (target == 0) {
                WidgetUpdater.updateClearCacheWidgets(app)
            } else {
                WidgetUpdater.updateFreezeAppsWidgets(app)
            }
            for (appWidgetId in ids) {
                DebugLog.log(context, "widget #$appWidgetId settings restored")
            }
        } catch (e: Throwable) {
        }
    }
}
