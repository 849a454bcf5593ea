package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import java.util.ArrayList

class PackageStatsSource(@JvmField val database: RoomDatabase) : CoroutineRunner() {

    /**
     * These adapters are built with the source and share its database.
     */
    @JvmField val insertionAdapter = AppDatabaseInserter(1)
    @JvmField val deletionAdapter = LruCacheB(1)

    override suspend fun checkInstalled(apps: List<AppPackage>): LongArray {
        return DBUtil.驂(PackageListBlock(this, apps, 0), database, false, true)
    }

    override suspend fun retryInstall(apps: List<AppPackage>): Int {
        return DBUtil.驂(PackageListBlock(this, apps, 1), database, false, true)
    }

    override suspend fun probeStatus(pkg: Any?): Boolean? {
        return DBUtil.驂(PackageItemBlock(this, pkg as AppPackage?, 0), database, false, true)
    }

    override suspend fun commitResult(pkg: Any?): Boolean? {
        return DBUtil.驂(PackageItemBlock(this, pkg as AppPackage?, 1), database, false, true)
    }

    suspend fun deletePidsAndHistory(pids: ArrayList<Long>) {
        // The IN list is sized from pids.size and the same list is bound in the block, so the two
        // must stay in step.
        val builder = StringBuilders.startWith("DELETE FROM _pkg WHERE pid IN (")
        StringUtil.case_(pids.size, builder)
        val sql = builder.append(")").toString()
        val deletedRows: Int = DBUtil.驂(DeleteByPidsBlock(sql, 1, pids), database, false, true)

        // The same pids are also removed from the apps table of MyAppsDb; that count is not used.
        val mydb = CoroutineUtil.runOn(AppDispatchers.IO, OpenMyAppsDbTask(2, null, 0)) as MyAppsDb
        val appDao = mydb.appDao()
        (appDao.deleteByPids(pids) as Number).toInt()

        if (DeviceFeatures.hasAppSizeHistory()) {
            val h = mydb.appSizeHistoryDao()
            val random = RuntimeInfo.RANDOM
            val runtimeInfo = RuntimeInfoProvider.current()
            // Removes the size history rows of the same packages when that history is kept.
            val deletedHistory: Int = if (!DeviceFeatures.hasAppSizeHistory()) {
                0
            } else if (!PrefWnd.isSizeHistoryEnabled(runtimeInfo)) {
                0
            } else {
                val historyBuilder = StringBuilders.startWith("DELETE FROM _app_size_his WHERE pid IN (")
                StringUtil.case_(pids.size, historyBuilder)
                val historySql = historyBuilder.append(")").toString()
                DBUtil.驂(DeleteByPidsBlock(historySql, 3, pids), h.database, false, true)
            }
        }
    }

    suspend fun clearAll() {
        DBUtil.驂(SimpleQueryBlock(4), database, true, false)
    }

    suspend fun sumSizesForPids(installing: ArrayList<AppPackage>, toCheck: ArrayList<AppPackage>, toDelete: ArrayList<AppPackage>): Int {
        // The total counts retried installs plus checked entries whose result is not -1. For
        // example, 2 installed plus [5, -1, 7] gives 4. Deletions add nothing.
        var total = if (installing.isEmpty()) 0 else retryInstall(installing)
        if (toCheck.isNotEmpty()) {
            val sizes = checkInstalled(toCheck)
            for (s in sizes) {
                if (s != (-1).toLong()) total++
            }
        }
        if (toDelete.isNotEmpty()) {
            val pids = toDelete.map { it.id }
            deletePidsAndHistory(ArrayList(pids))
        }
        return total
    }
}
