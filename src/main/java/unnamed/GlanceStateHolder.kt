package unnamed

import android.content.Context
import androidx.glance.GlanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

/**
 * Process-wide state holders, one per placed widget, fed with freshly loaded settings.
 */
object GlanceStateHolder {

    @JvmField
    val sessions = LinkedHashMap<GlanceId, MutableStateFlow<WidgetConfig?>>()

    /**
     * Re-read the placed widget's settings and pass them to its state holder,
     * creating the holder on first use.
     */
    suspend fun update(context:Context, glanceId:GlanceId) {
        // Settings are read on the IO dispatcher on every refresh.
        val settings = withContext(Dispatchers.IO) { WidgetConfigLoader.load(context, glanceId) }
        // Creates the holder from the first settings only; after that the existing holder gets the
        // new settings.
        val holder = sessions.getOrPut(glanceId) { MutableStateFlow(settings) }
        holder.value = settings
    }
}
