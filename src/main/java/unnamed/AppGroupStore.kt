package unnamed

import android.content.Context
import androidx.collection.MutableObjectLongMap
import androidx.room.util.performSuspending
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.group.ui.AppGroupsImportWnd
import kotlinx.coroutines.coroutineScope

/**
 * Export and import of the app groups as a backup folder holding app_group.csv.
 */
class AppGroupStore {

    /**
     * The new backup folder, or null when none could be made; the reason is in the import/export
     * log.
     */
    suspend fun exportGroup(context: Context): DocumentNode? =
        AppGroupExporter2().exportGroups(context, AppGroupDao(MyAppsDb.getInstance()))

    /**
     * Reads app_group.csv from the backup folder and stores its links. False when the file could
     * not be read or nothing was stored.
     */
    suspend fun import(wnd: AppGroupsImportWnd, dir: DocumentNode): Boolean = coroutineScope {
        SuspendActionLambda(this@AppGroupStore, wnd, dir, 1).invoke(this) as Boolean
    }

    companion object {
        /**
         * Links each package to the group of that name, creating user groups that do not exist
         * yet. False when no link was added.
         */
        @JvmStatic
        suspend fun storeAppSizes(store: AppGroupStore, entries: List<Pair<String, String>>): Boolean {
            val db = MyAppsDb.getInstance()
            val groupIds = MutableObjectLongMap<String>()
            for ((_, groupName) in entries) {
                if (groupIds.contains(groupName)) continue
                val group = performSuspending(db, true, false, WorkSpecQuery(groupName, 0)) as AppGroup?
                groupIds[groupName] = group?.groupId ?: AppGroupDao(db).createGroup(groupName)
            }
            val added = IntHolder2()
            AppGroupImportSuspendLambda(entries, groupIds, db, added).invokeSuspend()
            return added.value > 0
        }
    }
}
