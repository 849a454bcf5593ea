/*
 * Refreshes every clear-cache widget on the default dispatcher while
 * WidgetClearCacheProvider.suppressUpdate is held true. The finally block resets the flag even if
 * the update throws or the coroutine is cancelled.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import com.lorsaza.gphone.app2sd.widget.ClearCache.WidgetClearCacheProvider
import kotlinx.coroutines.withContext

class ClearCacheWidgetUpdater(private val context: Context, private val action: Boolean) {

    // Updates every placed clear-cache widget.
    private suspend fun updateWidgets() {
        val ids = SystemUtils.getWidgetIds(context, WidgetClearCacheProvider::class.java)
        // Null ids leave the widgets untouched.
        if (ids != null) {
            val mgr = AppWidgetManager.getInstance(context)
            WidgetUpdater.refreshClearCacheWidgets(context, mgr, ids, action)
        }
    }

    // Keeps the provider's flag set while the widgets are updated.
    suspend fun run() {
        WidgetClearCacheProvider.suppressUpdate = true
        try {
            withContext(AppDispatchers.defaultContext) {
                updateWidgets()
            }
        } finally {
            WidgetClearCacheProvider.suppressUpdate = false
        }
    }
}
