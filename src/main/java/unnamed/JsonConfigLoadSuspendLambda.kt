/*
 * Moves JSON for a UUID through the preference store: mode 0 loads it and then removes the stored
 * entry, and mode 1 writes json under the UUID.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import org.json.JSONObject
import java.util.UUID

class JsonConfigLoadSuspendLambda private constructor(private val uuid: UUID, private var json: JSONObject?, private val mode: Int) {
    constructor(uuid: UUID, json: JSONObject?) : this(uuid, json, 1)

    constructor(uuid: UUID) : this(uuid, null, 0)

    suspend fun invokeSuspend(): Any? {
        return when (mode) {
            0 -> {
                val r = ReviewPrefsReader.loadJsonForId(uuid)
                this.json = r
                // Removal runs after loading, so the value is returned once and is then gone from
                // the store.
                WorkDataKey.WORK_DATA_KEY.write(PreferenceKeyRemover(uuid, null))
                r
            }
            else -> WorkDataKey.WORK_DATA_KEY.write(PreferencesJsonWriter(uuid, json, null))
        }
    }
}

/**
 * Runs transform inside a single DataStore edit transaction.
 */
@Suppress("UNCHECKED_CAST")
suspend fun PreferenceStoreHolder.write(transform: SuspendInvoker) {
    (dataStore as DataStore<Preferences>).edit(transform as suspend (MutablePreferences) -> Unit)
}
