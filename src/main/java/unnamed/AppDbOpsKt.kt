@file:JvmName("AppDbOpsFunctions")

package unnamed

import androidx.collection.MutableObjectLongMap
import androidx.room.util.performSuspending
import androidx.room.withTransaction
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.withContext

class AppDbOpsKt : AppDbOpsBase() {

    /**
     * Returns null when no database instance is open yet.
     */
    suspend fun buildDatabase(): Any? {
        AppUtils3.clearLog()
        val appDb = withContext(AppDispatchers.unconfinedContext) {
            MyAppsDb.instance
        }
        appDb ?: return null

        val pkal = withContext(AppDispatchers.unconfinedContext) {
            AppPairBuilder(appDb).readResult()
        }

        return pkal
    }

    suspend fun storeSizesToDb(
        records: ArrayList<Pair<Long, String>>,
    ): Boolean {
        AppUtils3.clearLog()
        val appDb = withContext(AppDispatchers.ioContext) {
            MyAppsDb.getInstance()
        }
        // package name -> row id, inserting packages that are not stored yet
        val pkgIds = MutableObjectLongMap<String>()
        // Maps each package name to a row id, adding an AppGroup first when none is found; a
        // repeated name writes the same map key again.
        for (rcd in records) {
            val pkg = rcd.second
            val app = (appDb.groupDao.allGroups as List<AppGroup>).firstOrNull { it.name == pkg }
            val id = if (null != app) {
                app.groupId
            } else {
                appDb.groupDao.checkInstalledSingle(
                    AppGroup(30, 0L, pkg)
                ) as Long
            }
            pkgIds.put(pkg, id)
        }
        var totalAdded = 0
        appDb.withTransaction {
            // The deletion is part of the transaction, so a failed insert keeps the stored links.
            appDb.pkgGroupDao.deleteAll()
            for (rcd in records) {
                appDb.pkgGroupDao.checkInstalledSingle(
                    AppPkgGroupKey(rcd.first, pkgIds[rcd.second])
                )
                ++totalAdded
            }
        }
        // True on every path that returns normally; totalAdded is not returned.
        return true
    }
}

/**
 * Deletes every package-group link (DispatchFunction kind 6: DELETE FROM _pkg_group).
 */
private suspend fun PkgGroupDao.deleteAll() = performSuspending(database, false, true, DispatchFunction(6))
