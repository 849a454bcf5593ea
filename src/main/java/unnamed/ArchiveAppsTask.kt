package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.fragment.app.Fragment
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

/**
 * Picks the apps of a dashboard card: the rarely used user apps (no visible time in the last 90
 * days, see StorageUtils.getRecentlyUnusedPackages) that can be removed and have a launcher entry,
 * largest first. kind 3 fills an ArchiveAppsFrg and leaves out apps already archived; kind 5 fills
 * an AppListFragment2 (uninstall candidates). Without usage access the list is empty.
 */
class ArchiveAppsTask(
    private val source: Fragment,
    completion: Continuation<*>?,
    private val kind: Int,
) : SuspendInvoker {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (suspend { run() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    suspend fun run() {
        val context = source.context?.applicationContext ?: return
        val apps = withContext(AppDispatchers.defaultContext) { collect(context, kind == 3) }
        val icons = withContext(AppDispatchers.defaultContext) {
            val pm = context.packageManager
            apps.take(3).map { entry ->
                try {
                    entry.appInfo?.let { pm.getApplicationIcon(it) } ?: pm.getApplicationIcon(entry.packageName)
                } catch (e: Exception) {
                    null
                }
            }
        }
        withContext(AppDispatchers.mainImmediateContext) {
            // A fragment that lost its view meanwhile still takes the names, but binds nothing.
            when (val frg = source) {
                is ArchiveAppsFrg -> if (frg.isAdded) frg.showApps(apps, icons)
                is AppListFragment2 -> if (frg.isAdded) frg.showApps(apps, icons)
            }
        }
    }

    private fun collect(context: Context, archive: Boolean): List<AppEntry> {
        @Suppress("UNCHECKED_CAST")
        val unused = StorageUtils.getRecentlyUnusedPackages(context) as Set<String>
        if (unused.isEmpty()) return emptyList()
        val pm = context.packageManager
        val cache = AppContext.getInstance().sizeCache
        val external = PrefWnd.shouldCountExternalSize(context)
        val apps = ArrayList<AppEntry>()
        for (name in unused) {
            if (name == context.packageName) continue
            val entry = cache.getPackage(pm, name, true) ?: continue
            if (entry.systemApp || !entry.isRemovable() || !entry.hasLaunchIntent(pm)) continue
            if (archive && Build.VERSION.SDK_INT >= 35 && entry.appInfo?.isArchived == true) continue
            apps.add(entry)
        }
        apps.sortByDescending { it.getTotalSize(external) }
        return apps
    }
}
