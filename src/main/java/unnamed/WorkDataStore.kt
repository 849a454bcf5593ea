package unnamed

import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.first

import org.json.JSONObject

object WorkDataStore {
    suspend fun readWorkData(workName: String): JSONObject {
        // An absent key gives an empty object.
        val key = WorkDataKey.WORK_DATA_KEY.data.first()?.get(stringPreferencesKey(workName))
        if (key == null) {
            return JSONObject()
        }
        try {
            // The ":s", ":e" and ":r" keys are never present in a returned object. Malformed JSON
            // also yields an empty object.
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
