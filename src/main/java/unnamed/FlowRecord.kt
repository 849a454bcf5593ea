package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.coroutines.Continuation
import org.json.JSONObject

/**
 * Stores the data object of one work under the work's name, as JSON text.
 */
class FlowRecord(private val workName: String, private val data: JSONObject) : suspend (MutablePreferences) -> Unit {

    constructor(workName: String, data: JSONObject, completion: Continuation<*>?) : this(workName, data)

    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[stringPreferencesKey(workName)] = data.toString()
    }
}
