package unnamed

import android.content.Context
import com.lorsaza.gphone.app2sd.widget.FreezeApps.WidgetFreezeAppsConfWnd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Saves the freeze-apps widget's settings, then schedules the widget update. The window's
 * settings object is read when the task starts; the saving uses the application context.
 */
class SaveWidgetConfTask(
    private val wnd: WidgetFreezeAppsConfWnd,
    private val appContext: Context,
    completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = wnd.settingsLazy.value as FreezeWidgetState
        withContext(AppDispatchers.ioContext) { settings.savePrefs(appContext) }
        WidgetFreezeAppsScheduler.schedule(appContext, true)
    }
}
