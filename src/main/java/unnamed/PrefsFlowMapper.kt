/*
 * A collector whose index picks its role. Index 0 turns each Preferences snapshot into a
 * FlowHolder and passes it on to the target collector. Any other index treats the value as a
 * refresh signal for a StatusObserver.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PrefsCollector(
    @JvmField val index: Int,
    @JvmField val target: Any
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                value as Preferences
                // Missing keys fall back to state 0, timestamp -1 and an empty message.
                with(FlowHolder(
                    value[AppWidgetController.stateKey] ?: 0,
                    value[AppWidgetController.timestampKey] ?: -1L,
                    value[AppWidgetController.messageKey] ?: ""
                )) {
                    (target as FlowCollector<Any?>).emit(this)
                }
            }
            else -> {
                value as FlowHolder
                target as StatusObserver
                val refreshTask = target.refreshTask
                // An inactive observer ignores the value entirely.
                if (target.active.get()) {
                    target.loading.post(true)
                    // Cancelling first means that emissions arriving within 80 ms of each other
                    // leave only one pending run of the refresh.
                    UiExecutor.main.cancel(refreshTask)
                    UiExecutor.main.schedule(refreshTask, 80L)
                }
            }
        }
    }
}
