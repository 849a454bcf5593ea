/*
 * Joins the package-group link rows to the package and group tables, giving (package name, group
 * name) pairs in link order, and offers a suspend wait on the database's migration state.
 */
package unnamed

import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.delay

class AppPairBuilder(private val db: MyAppsDb) {
    suspend fun readResult(): List<Pair<String, String>> {
        val pkgById = (db.pkgDao.clearAll() as List<AppPackage>).associateBy { it.id }
        val groupById = (db.groupDao.allGroups as List<AppGroup>).associateBy { it.groupId }
        val out = ArrayList<Pair<String, String>>()
        (db.pkgGroupDao.allGroups as List<AppPkgGroupKey>).forEach { key ->
            if (key.groupId > 0L) {
                val pkg = pkgById[key.pkgId]
                val grp = groupById[key.groupId]
                // Links with a groupId of 0 or below, or pointing at a package or group that is
                // not in the maps, are dropped.
                if (pkg != null && grp != null) {
                    out += Pair(pkg.pkgName, grp.name)
                }
            }
        }
        return out
    }

    suspend fun checkReady() {
        // Polls every 100 ms until the state reaches 3.
        while (db.migrationState.value != 3)
            delay(100L)
    }
}
