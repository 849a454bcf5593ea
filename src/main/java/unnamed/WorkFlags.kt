package unnamed

import androidx.work.Data
import org.json.JSONObject

/**
 * A work's settings travel in a tag ":ind:" followed by the JSON of its data, so that they can be
 * read back from WorkInfo.tags.
 */
object WorkFlags {
    @JvmStatic
    fun toDataTag(data: Data): String {
        val json = JSONObject()
        for ((key, value) in data.keyValueMap) {
            json.put(key, value)
        }
        return ":ind:$json"
    }
}
