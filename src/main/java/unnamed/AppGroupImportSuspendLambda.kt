/*
 * Links packages to groups from a list of (package name, group name) pairs and counts the links
 * stored. Each pair's group ID comes from groupIdMap and its package row from a suspending
 * database query, and pairs that fail either lookup are skipped.
 */
package unnamed

import androidx.collection.MutableObjectLongMap
import androidx.room.util.performSuspending
import com.lorsaza.gphone.app2sd.group.MyAppsDb

class AppGroupImportSuspendLambda(
    private val groups: List<Pair<String, String>>,
    private val groupIdMap: MutableObjectLongMap<String>,
    private val db : MyAppsDb,
    private val counter: IntHolder2
) {
    suspend fun invokeSuspend() {
        for (group in groups) {
            val groupName = group.second
            val groupId = groupIdMap.getOrDefault(groupName, 0L)
            // getOrDefault yields 0 for an unknown name, so 0 is read as a missing group.
            if (groupId == 0L) {
                AppUtils3.appendLog("AppGroupImport: failed to get the group ID of group [${groupName}]")
                continue
            }
            val pkgName = group.first
            val pkgId = (performSuspending(db, true, false, WorkSpecQuery(pkgName, 1)) as AppPackage?)?.id ?: continue
            val appStatus = AppPkgGroupKey(pkgId, groupId)
            val result = db.getPkgGroupDao().checkInstalledSingle(appStatus)
            val rowId = (result as Number).toLong()
            if (rowId != -1L) {
                counter.value++
            }
        }
    }
}
