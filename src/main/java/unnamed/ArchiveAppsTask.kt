package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.fragment.app.Fragment
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Fills a dashboard card with the apps its collector picks (the installed user apps with a launcher
 * entry of group -2, rarely used, in name order) that can be removed, largest first. kind 3 fills
 * an ArchiveAppsFrg through InstalledPackageCollector and leaves out apps already archived; kind 5
 * fills an AppListFragment2 (uninstall candidates) through filterAppsForFragment.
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
        // The collectors read group -2 from the app database: bring it up to date as the other app
        // lists do (this starts the update when none has run yet), then wait (at most 30 s) until
        // the update has ended.
        DispatchersHolder.INSTANCE.async(AppDispatchers.mainImmediateContext) { dbSyncCoroutine(DispatchersHolder.INSTANCE) }.await()
        val db = withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() }
        MiscHelpers.runWithRetryDefaults(100L, 30000L, DispatchingSupplier(2, db))
        @Suppress("UNCHECKED_CAST")
        val names = when (val frg = source) {
            is ArchiveAppsFrg -> withContext(AppDispatchers.defaultContext, InstalledPackageCollector(frg, context, null) as suspend CoroutineScope.() -> Any?)
            else -> withContext(AppDispatchers.defaultContext) { filterAppsForFragment(frg as AppListFragment2, context) }
        } as List<String>
        val apps = withContext(AppDispatchers.defaultContext) { collect(context, names, kind == 3) }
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

    private fun collect(context: Context, names: List<String>, archive: Boolean): List<AppEntry> {
        val pm = context.packageManager
        val cache = AppContext.getInstance().sizeCache
        val external = PrefWnd.shouldCountExternalSize(context)
        val apps = ArrayList<AppEntry>()
        for (name in names) {
            val entry = cache.getPackage(pm, name, true) ?: continue
            if (!entry.isRemovable()) continue
            if (archive && Build.VERSION.SDK_INT >= 35 && entry.appInfo?.isArchived == true) continue
            apps.add(entry)
        }
        apps.sortByDescending { it.getTotalSize(external) }
        return apps
    }
}
