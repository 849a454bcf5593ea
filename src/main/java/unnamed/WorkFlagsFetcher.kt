/*
 * Returns the :f array from a work's stored data and passes two AppUtils helpers through
 * unchanged.
 */
package unnamed

import org.json.JSONArray

object WorkFlagsFetcher {
    suspend fun fetchFlags(workName: String): JSONArray {
        val data = WorkDataStore.readWorkData(workName)
        // A missing or non-array :f yields an empty array.
        return data.optJSONArray(":f") ?: JSONArray()
    }

    suspend fun countInstalled(task: AppUtils, dlApps: ArrayList<AppPackage>) =
        AppUtils.countInstalledAfterRetry(task, dlApps)

    suspend fun pollReady(queueMgr: AppUtils, name: AppPkgsMisc) =
        AppUtils.pollUntilReady(queueMgr, name)
}
