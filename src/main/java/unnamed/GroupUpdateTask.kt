/*
 * Runs one Room transaction whose body is a CombineCollector built from the package DAO, the three
 * package lists, the misc DAO and the apps count.
 */
package unnamed

import androidx.room.withTransaction
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import java.util.ArrayList

class GroupUpdateTask(
    private val db: MyAppsDb,
    private val packages: PkgDao,
    private val group: ArrayList<AppPackage>,
    private val label: ArrayList<AppPackage>,
    private val tags: ArrayList<AppPackage>,
    private val mode: MiscDao,
    private val apps: Int
) {
    /**
     * The cast needs the Room-generated PkgDao_Impl, and withTransaction rolls back if the block
     * throws.
     */
    suspend operator fun invoke() {
        // all group changes are written in one transaction
        db.withTransaction(CombineCollector(packages as PkgDao_Impl, group, label, tags, mode, apps, null) as suspend () -> Any?)
    }
}
