/*
 * Runs the work-data read, the flag fetch and the HistoryUpdateJob through the shared
 * WorkDataKey.accessQueue.
 */
package unnamed

import org.json.JSONArray

object WorkLauncher {
    suspend fun launchDataLoad(workName: String) =
        WorkDataKey.accessQueue.execute { WorkDataStore.readWorkData(workName) }

    suspend fun launchHistoryJob(workName: String) {
        // The start time is taken when this method is called, before the job is queued.
        val startedAt = System.currentTimeMillis()
        WorkDataKey.accessQueue.execute(HistoryUpdateJob(workName, startedAt))
    }

    suspend fun launchFlagsFetch(workName: String): JSONArray {
        return WorkDataKey.accessQueue.execute {
            WorkFlagsFetcher.fetchFlags(workName)
        }
    }
}
