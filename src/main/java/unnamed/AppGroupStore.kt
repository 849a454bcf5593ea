package unnamed

import android.content.Context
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
        @JvmStatic
        fun storeAppSizes(store: AppGroupStore, entries: List<Pair<String, String>>): Boolean =
            AppGroupDao(MyAppsDb.getInstance()).importGroups(entries)
    }
}
