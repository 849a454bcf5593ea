/*
 * Records start and finish times for runs of a named work in the :w array of its stored JSON,
 * newest first, then writes the whole object back. markStarted adds a head entry with f set to 0.
 * markFinished sets f on the entry whose id matches, or adds one with s set to 0 if none matches.
 * Cancellation and IO errors are not logged; any other error is logged.
 */
package unnamed

import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException

import org.json.JSONArray
import org.json.JSONObject

object WorkTimeUpdater {
    suspend fun markStarted(workName: String, workId: UUID, workTime: Long): Any {
        return try {
            val data = WorkDataStore.readWorkData(workName)

            // insert the started work entry at the head of the array
            val arr = data.optJSONArray(":w") ?: JSONArray()
            // Each entry moves one slot later, then slot 0 is overwritten. With 5 entries
            // keepCount is 4, so the old fifth entry is lost and at most 5 remain.
            val keepCount = minOf(4, arr.length())
            for (i in keepCount downTo 1) {
                arr.put(i, arr.get(i - 1))
            }
            val obj = JSONObject().apply {
                put("i", workId.toString())
                put("s", workTime)
                put("f", 0L)
            }
            arr.put(0, obj)
            data.put(":w", arr)
            WorkDataKey.WORK_DATA_KEY.write(PutJsonPreferenceAction(workName, data, null))
            data
        } catch (cause: Throwable) {
            if (cause is CancellationException || cause is IOException) {
                // ignored
            } else {
                ActivityProvider.logError("failed to set last do work time for for work, $workName", cause)
            }
        }
    }

    suspend fun markFinished(workName: String, workId: UUID, workTime: Long): Any {
        return try {
            val data = WorkDataStore.readWorkData(workName)

            // set the finished time on the matching entry of the array
            val arr = data.optJSONArray(":w") ?: JSONArray()
            val uuidStr = workId.toString()
            var found = false
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                if (uuidStr == obj.optString("i", "")) {
                    obj.put("f", workTime)
                    found = true
                    // Only the first entry with a matching id is updated.
                    break
                }
            }
            // A finish with no recorded start gets its own head entry, shifted the same way as in
            // markStarted.
            if (!found) {
                // insert a new item
                val keepCount = minOf(4, arr.length())
                for (i in keepCount downTo 1) {
                    arr.put(i, arr.get(i - 1))
                }
                val obj = JSONObject().apply {
                    put("i", workId.toString())
                    put("s", 0L)
                    put("f", workTime)
                }
                arr.put(0, obj)
            }
            data.put(":w", arr)
            WorkDataKey.WORK_DATA_KEY.write(PutJsonPreferenceAction(workName, data, null))
            data
        } catch (cause: Throwable) {
            if (cause is CancellationException || cause is IOException) {
                // ignored
            } else {
                ActivityProvider.logError("failed to set last do work time for for work, $workName", cause)
            }
        }
    }
}
