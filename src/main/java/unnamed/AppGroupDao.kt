package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase

/**
 * Reads and writes the package-to-group links of the app-groups backup (app_group.csv), one
 * (package name, group name) pair per link.
 */
class AppGroupDao(val database: RoomDatabase) {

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
    fun getGroup(gid: Long): AppGroup? =
        readGroups("SELECT * FROM _group WHERE gid = ?", arrayOf<Any?>(gid)).firstOrNull()

    /**
     * The pinned groups in id order.
     */
    fun getPinnedGroups(): List<AppGroup> =
        readGroups("SELECT * FROM _group WHERE pin != 0 ORDER BY gid", null)

    /**
     * Adds a user group with this name; the new group id.
     */
    fun createGroup(name: String): Long {
        val values = ContentValues()
        values.put("group_name", name)
        values.put("user_created", 1)
        // Written in a Room transaction, so the invalidation tracker tells the group models.
        return database.runInTransaction<Long> {
            database.openHelper.writableDatabase.insert("_group", SQLiteDatabase.CONFLICT_ABORT, values)
        }
    }

    /**
     * Writes name, pin and filter of the group row with the group's id.
     */
    fun updateGroup(group: AppGroup) {
        val values = ContentValues()
        values.put("group_name", group.name)
        values.put("pin", if (group.pinned) 1 else 0)
        values.put("filter", group.filter)
        database.runInTransaction {
            database.openHelper.writableDatabase.update("_group", SQLiteDatabase.CONFLICT_ABORT, values,
                "gid = ?", arrayOf<Any?>(group.groupId))
        }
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

    /**
     * Adds the package-group link; the new row id, or -1 when the link exists already.
     */
    fun insertLink(key: AppPkgGroupKey): Long {
        val link = ContentValues()
        link.put("pid", key.pkgId)
        link.put("gid", key.groupId)
        return database.runInTransaction<Long> {
            database.openHelper.writableDatabase.insert("_pkg_group", SQLiteDatabase.CONFLICT_IGNORE, link)
        }
    }

    private fun readGroups(sql: String, args: Array<Any?>?): List<AppGroup> {
        val result = ArrayList<AppGroup>()
        database.query(sql, args).use { cursor ->
            val name = cursor.getColumnIndexOrThrow("group_name")
            val userCreated = cursor.getColumnIndexOrThrow("user_created")
            val pin = cursor.getColumnIndexOrThrow("pin")
            val filter = cursor.getColumnIndexOrThrow("filter")
            val gid = cursor.getColumnIndexOrThrow("gid")
            while (cursor.moveToNext()) {
                result.add(AppGroup(cursor.getString(name), cursor.getInt(userCreated) != 0,
                    cursor.getInt(pin) != 0, cursor.getInt(filter), cursor.getLong(gid)))
            }
        }
        return result
    }
}
