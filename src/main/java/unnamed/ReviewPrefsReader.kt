/*
 * Looks up a work id's string entry in one snapshot of a preferences DataStore and returns its
 * nested "j" object.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.UUID
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/**
 * Reads the JSON stored for a work id.
 */
internal object ReviewPrefsReader {
    suspend fun loadJsonForId(workId: UUID): JSONObject {
        val ds = (WorkDataKey.WORK_DATA_KEY.dataStore as DataStore<Preferences>).data.first()
        val payload = ds?.get(stringPreferencesKey(workId.toString()))
        // A missing entry, unparsable JSON, or an entry without a "j" object all yield an empty
        // JSONObject rather than an error.
        if (payload == null) return JSONObject()
        return try {
            JSONObject(payload).getJSONObject("j")
        } catch (e: Throwable) {
            JSONObject()
        }
    }
}
