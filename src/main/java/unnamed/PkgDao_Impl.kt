/*
 * Room-backed access to the _pkg table. Each operation hands an action object to performSuspending
 * or performBlocking, and the action's kind chooses the statement. deletePidsAndHistory also
 * removes the same pids from the group table of MyAppsDb and, when kept, from the size history.
 * sumSizesForPids combines the insert, check and delete calls into one count.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import java.util.ArrayList

class PkgDao_Impl(@JvmField val database: RoomDatabase) : PkgDao() {

    @JvmField val insertionAdapter = AppDatabaseInserter(1)
    @JvmField val deletionAdapter = EntityUpdateAdapter(1)

    /**
     * Writes run with isReadOnly false and inTransaction true. PkgDaoAction kind 0 yields the
     * LongArray here, and kind 1 of the same action yields the Int of retryInstall.
     */
    override suspend fun checkInstalled(apps: List<*>): LongArray {
        return performSuspending(database, false, true, PkgDaoAction(this, apps, 0)) as LongArray
    }

    override suspend fun retryInstall(apps: List<*>): Int {
        return performSuspending(database, false, true, PkgDaoAction(this, apps, 1)) as Int
    }

    override suspend fun checkInstalledSingle(pkg: Any?): Any? {
        return performSuspending(database, false, true, SqlActionFunction(this, pkg as AppPackage?, 0))
    }

    override suspend fun retryInstallSingle(pkg: Any?): Any? {
        return performSuspending(database, false, true, SqlActionFunction(this, pkg as AppPackage?, 1))
    }

    suspend fun deletePidsAndHistory(pids: ArrayList<Long>) {
        // With three pids, appendPlaceholders adds ?,?,? so the statement ends IN (?,?,?), and
        // GroupListQuery binds the list to them. sumSizesForPids calls this only with a non-empty
        // list.
        val builder = StringBuilder("DELETE FROM _pkg WHERE pid IN (")
        appendPlaceholders(builder, pids.size)
        val sql = builder.append(")").toString()
        val deletedRows: Int = performSuspending(database, false, true, GroupListQuery(sql, 1, pids)) as Int

        // The same pids are also removed from the _pkg_group table of MyAppsDb; that count is not used.
        val mydb = withContext(AppDispatchers.ioContext, MultiStepSuspendLambda(2, null, 0) as suspend CoroutineScope.() -> Any?) as MyAppsDb
        val appDao = mydb.getPkgGroupDao()
        (appDao.deleteGroupsByIds(pids) as Number).toInt()

        // History rows are removed only on Android 10 or later and only while PrefWnd reports size
        // history as enabled, through the database of the MyAppsDb suspend owner.
        if (DeviceCompatUtils.isAndroid10OrLater()) {
            val h = mydb.getSuspendOwner()
            val random = BaseApplication2.RANDOM
            val runtimeInfo = NetworkUtils.getInstance()
            // Removes the size history rows of the same packages when that history is kept.
            val deletedHistory: Int = if (!DeviceCompatUtils.isAndroid10OrLater()) {
                0
            } else if (!PrefWnd.isSizeHistoryEnabled(runtimeInfo)) {
                0
            } else {
                val historyBuilder = StringBuilder("DELETE FROM _app_size_his WHERE pid IN (")
                appendPlaceholders(historyBuilder, pids.size)
                val historySql = historyBuilder.append(")").toString()
                performSuspending(h.database, false, true, GroupListQuery(historySql, 3, pids)) as Int
            }
        }
    }

    /**
     * Both reads run read-only and outside a transaction: clearAll suspends, while getAll blocks
     * the calling thread.
     */
    override suspend fun clearAll(): Any? {
        return performSuspending(database, true, false, DispatchFunction(4))
    }

    override fun getAll(): Any? = performBlocking(database, true, false, DispatchFunction(5))

    suspend fun sumSizesForPids(installing: ArrayList<AppPackage>, toCheck: ArrayList<AppPackage>, toDelete: ArrayList<AppPackage>): Int {
        // Example: retryInstall returns 2 for installing, and checkInstalled returns [5, -1, 7]
        // for toCheck, so total is 4. toDelete only removes rows and adds nothing to the count.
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
