/*
 * When invoked, it looks up, through SystemUtils, the widget ids placed for
 * WidgetFreezeAppsProvider and passes them, with the AppWidgetManager for the same context, to
 * WidgetUpdater in a single call.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Redraws every placed freeze-apps widget.
 */
class UpdateFreezeWidgetsTask(
    private val context: Context,
    completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        WidgetUpdater.refreshFreezeWidgets(
            context, AppWidgetManager.getInstance(context),
            SystemUtils.getWidgetIds(context, WidgetFreezeAppsProvider::class.java)
        )
    }
}
