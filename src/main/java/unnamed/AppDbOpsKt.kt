package unnamed

import androidx.collection.MutableObjectLongMap
import androidx.room.withTransaction
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.withContext

class AppDbOps : AppDbOpsBase() {

    /**
     * Returns null when getInstanceOrNull gives no database.
     */
    suspend fun buildDatabase(): Any? {
        AppLog3.clearLog()
        val appDb = withContext(AppDispatchers.unconfinedContext) {
            MyAppsDb.getInstanceOrNull()
        }
        appDb ?: return null

        val pkal = withContext(AppDispatchers.unconfinedContext) {
            ExpandableRecyclerAdapter.toPairs(appDb)
        }

        return pkal
    }

    suspend fun storeSizesToDb(
        records: ArrayList<Pair<Long, String>>,
    ): Boolean {
        AppLog3.clearLog()
        val appDb = withContext(AppDispatchers.ioContext) {
            MyAppsDb.getInstance()
        }
        // package name -> row id, inserting packages that are not stored yet
        val pkgIds = MutableObjectLongMap<String>()
        // Maps each package name to a row id, adding an AppGroup first when none is found; a
        // repeated name writes the same map key again.
        for (rcd in records) {
            val pkg = rcd.second
            val app = appDb.appUtils().findAppGroup(pkg)
            val id = if (null != app) {
                app.id
            } else {
                appDb.appUtils().addAppGroup(
                    AppGroup(30, 0L, pkg)
                )
            }
            pkgIds.put(pkg, id)
        }
        // The deletion runs before, and outside, the transaction below.
        appDb.groupDao().deleteAll()
        var totalAdded = 0
        appDb.withTransaction {
            for (rcd in records) {
                appDb.groupDao().addGroups(
                    AppPkgGroupKey(rcd.first, pkgIds[rcd.second])
                )
                ++totalAdded
            }
        }
        // True on every path that returns normally; totalAdded is not returned.
        return true
    }
}
