/*
 * Stores the find-apps widget's type, filter text and app group id in a preferences DataStore,
 * shared through one companion instance. readSettings takes the first emitted snapshot and fills
 * absent keys with defaults of 0, -1 and an empty string. Each setter first reads one snapshot and
 * calls edit only when the stored value differs. It hands the write to an action object built with
 * the new value.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.first

class WidgetSettingsRepository(name: String) : PreferenceStoreHolder(name) {
    companion object {
        @JvmField
        val WIDGET_FIND_APPS = WidgetSettingsRepository("widget_find_apps")

        @JvmField
        val TYPE_KEY = intPreferencesKey("type")
        @JvmField
        val FILTER_KEY = stringPreferencesKey("filter")
        @JvmField
        val APP_GROUP_ID_KEY = longPreferencesKey("app_group_id")

        /** The find-apps widget's settings. */
        suspend fun readSettings(): FlowHolder = WIDGET_FIND_APPS.readSettings()
    }

    /**
     * The holder's dataStore is cast without a check, and the typed keys below assume it holds
     * Preferences.
     */
    @Suppress("UNCHECKED_CAST")
    private val store get() = dataStore as DataStore<Preferences>

    suspend fun readSettings(): FlowHolder {
        val prefs: Preferences? = store.data.first()
        return if (prefs != null) {
            FlowHolder(
                type = prefs[TYPE_KEY] ?: 0,
                appGroupId = prefs[APP_GROUP_ID_KEY] ?: -1L,
                filter = prefs[FILTER_KEY] ?: ""
            )

        } else {
            FlowHolder(
                type = 0,
                appGroupId = -1L,
                filter = ""
            )
        }
    }

    suspend fun setFilter(filter: String) {
        // Trimming before the comparison means " a " and "a" count as the same filter, so no edit
        // is issued.
        val newFilter = filter.trim()
        val prefs: Preferences? = store.data.first()
        if (prefs == null || prefs[FILTER_KEY] != newFilter) {
            store.edit(UpdateFilterAction(newFilter, null) as suspend (MutablePreferences) -> Unit)
        }
    }

    suspend fun setAppGroupId(groupId: Long) {
        val prefs: Preferences? = store.data.first()
        // A missing key reads as null and compares unequal, so the first call always writes, while
        // an equal stored value skips the edit.
        if (prefs == null || prefs[APP_GROUP_ID_KEY] != groupId) {
            store.edit(PreferenceLongWriter(groupId, null) as suspend (MutablePreferences) -> Unit)
        }
    }
}
