package unnamed

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager

/**
 * Reads the find-apps widget's settings, kept per app widget id in the "widget_find_apps"
 * preferences.
 */
object WidgetConfigLoader {
    fun load(context: Context, glanceId: GlanceId): WidgetConfig {
        val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(glanceId)
        return RootUtils.loadSettings(context.getSharedPreferences("widget_find_apps", 0), appWidgetId)
    }
}
