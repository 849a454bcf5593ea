/*
 * Reads the JSON stored under a work name in the WORK_DATA_KEY preferences store, returning an
 * empty object when the key is absent or the stored string fails to parse.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.first

import org.json.JSONObject

object WorkDataStore {
    @JvmStatic
    suspend fun readWorkData(workName: String): JSONObject {
        @Suppress("UNCHECKED_CAST")
        val key = (WorkDataKey.WORK_DATA_KEY.dataStore as DataStore<Preferences>).data.first()[stringPreferencesKey(workName)]
        if (key == null) {
            return JSONObject()
        }
        try {
            // The :s, :e and :r entries are dropped from every result.
            return JSONObject(key).apply {
                remove(":s")
                remove(":e")
                remove(":r")
            }
        } catch (cause: Throwable) {
            return JSONObject()
        }
    }
}
