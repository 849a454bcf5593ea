package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking

/**
 * Reads and writes the package-to-group links of the app-groups backup (app_group.csv), one
 * (package name, group name) pair per link.
 */
class AppGroupDao(private val database: RoomDatabase) {

    /**
     * Every link as (package name, group name), ordered by group name, then package name.
     */
    fun getAll(): List<Pair<String, String>> {
        val result = ArrayList<Pair<String, String>>()
        database.query("SELECT P.pkg_name, G.group_name FROM _pkg_group AS L JOIN _pkg AS P ON L.pid = P.pid"
                + " JOIN _group AS G ON L.gid = G.gid ORDER BY G.group_name, P.pkg_name", null).use { cursor ->
            while (cursor.moveToNext()) {
                result.add(Pair(cursor.getString(0), cursor.getString(1)))
            }
        }
        return result
    }

    /**
     * The group with this id, or null when there is none.
     */
    fun getGroup(gid: Long): AppGroup? = GroupDao(database).getGroupById(gid)

    /**
     * The pinned groups.
     */
    @Suppress("UNCHECKED_CAST")
    fun getPinnedGroups(): List<AppGroup> =
        performBlocking(database, true, false, DispatchFunction(1)) as List<AppGroup>

    /**
     * Adds a user group with this name through the group DAO's insert; the new group id.
     */
    fun createGroup(name: String): Long =
        performBlocking(database, false, true, GroupWriteLambda(GroupDao(database), AppGroup(name, true, false, 0, 0L), 1)) as Long

    /**
     * Writes the group's row (by its id) through the group DAO's update.
     */
    fun updateGroup(group: AppGroup) {
        performBlocking(database, false, true, GroupWriteLambda(GroupDao(database), group, 0))
    }

    /**
     * Puts each package into exactly the given groups.
     */
    fun setPackageGroups(pkgIds: LongArray, groups: List<AppGroup>) {
        database.runInTransaction {
            val db = database.openHelper.writableDatabase
            for (pid in pkgIds) {
                db.delete("_pkg_group", "pid = ?", arrayOf<Any?>(pid))
                for (group in groups) {
                    val link = ContentValues()
                    link.put("pid", pid)
                    link.put("gid", group.groupId)
                    db.insert("_pkg_group", SQLiteDatabase.CONFLICT_IGNORE, link)
                }
            }
        }
    }
}
