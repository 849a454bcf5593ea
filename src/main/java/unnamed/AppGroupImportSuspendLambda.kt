package unnamed

import androidx.collection.MutableObjectLongMap
import com.lorsaza.gphone.app2sd.group.MyAppsDb

class AppGroupImportSuspendLambda(
    private val groups: List<Pair>,
    private val groupIdMap: MutableObjectLongMap<String>,
    private val db : MyAppsDb,
    private val counter: IntHolder2
) {
    suspend fun invokeSuspend() {
        for (group in groups) {
            val groupName = group.name as String
            val groupId = groupIdMap.籩(groupName)
            // A group ID of 0 means no usable group, so the entry is logged and skipped.
            if (groupId == 0L) {
                AppUtils3.appendLog("AppGroupImport: failed to get the group ID of group [${groupName}]")
                continue
            }
            val pkgName = group.value as String
            // Packages missing from the database are skipped without a log entry.
            val pkgId = (db.pkgDao().findByPackage(pkgName) as AppItem?)?.id ?: continue
            val appStatus = AppPkgGroupKey(pkgId, groupId)
            val result = db.appStatusDao().probeStatus(appStatus)
            val rowId = (result as Number).toLong()
            // Only a row ID other than -1 is counted.
            if (rowId != -1L) {
                counter.value++
            }
        }
    }
}
