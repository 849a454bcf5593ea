/*
 * Builds the list of movable package names. It waits for a data fetch and a database sync, then
 * reads every stored package and narrows it by group id. It keeps only packages whose loaded info
 * passes the removability checks.
 */
package unnamed

import android.content.Context
import android.os.Build
import androidx.collection.ArraySet
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun loadMovableApps(
    context: Context,
    groupId: Long,
): Pair<List<String>, Int> {
    val appLoader = NetworkUtils.getInstance().helper
    // Suspends until fetchData resumes the continuation, unless it returns at once; the result is
    // discarded.
    suspendCoroutineUninterceptedOrReturn<Any?> { DeviceCompatUtils.fetchData(appLoader, context, it) }
    val okapk = DispatchersHolder.INSTANCE.async(AppDispatchers.mainImmediateContext) {
        dbSyncCoroutine(DispatchersHolder.INSTANCE)
    }.await()
    // A failed sync yields no packages and a count of zero.
    if (!okapk) {
        return Pair(emptyList(), 0)
    }

    val appDb = withContext(AppDispatchers.ioContext) {
        MyAppsDb.getInstance()
    }

    @Suppress("UNCHECKED_CAST")
    val allMyApps = appDb.getPkgDao().getAll() as List<AppPackage>

    var appsNoGroup: List<AppPackage> = ArrayList(allMyApps).sortedWith(SortComparator(4) as Comparator<AppPackage>)
    val orphanApps = ArrayList<AppPackage>()
    // Recently unused packages are only looked up on Android O and later; below that orphanApps
    // stays empty, so group -2 gives nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val recentApps = StorageUtils.getRecentlyUnusedPackages(context)
        if (recentApps.isNotEmpty()) {
            for (app in appsNoGroup) {
                if (recentApps.contains(app.pkgName)) {
                    orphanApps += app
                }
            }
        }
    }
    val pm = context.applicationContext.packageManager
    PrefWnd.loadPinnedPackages(context)
    for (app in appsNoGroup) {
        appLoader.getPackage(pm, app.pkgName, true)
    }
    @Suppress("UNCHECKED_CAST")
    val gpken = appDb.getPkgGroupDao().getAllGroups() as List<AppPkgGroupKey>
    // -1 keeps every app, -2 keeps the apps found in recentApps, any other id keeps that group's apps
    if (groupId != -1L) {
        if (groupId == -2L) {
            appsNoGroup = orphanApps
        } else {
            val gps = gpken.filter { it.groupId == groupId }
            // Gathers the package ids linked to this group, e.g. links (pkg 3, group 7) and (pkg
            // 5, group 7) with groupId 7 keep apps with id 3 or 5.
            val les = ArraySet<Long>(/* size */0)
            for (gp in gps) {
                les += gp.pkgId
            }
            appsNoGroup = appsNoGroup.filter { les.contains(it.id) }
        }
    }

    // Apps in a group with an id above zero need only be removable; for -1 and -2 they also need a
    // launch intent.
    val isGroup = groupId > 0L
    val movable = ArrayList<String>()
    for (app in appsNoGroup) {
        val pkg = app.pkgName
        val pi = appLoader.getPackageOrLoad(pkg)
        if (null != pi
            && !pi.extraFlag
            && pi.isRemovable()
        ) {
            if (isGroup) {
                movable += pkg
            } else if (pi.hasLaunchIntent(pm)) {
                movable += pkg
            }
        }
    }

    // The count is of apps left after group filtering, not of movable ones.
    return Pair(movable, appsNoGroup.size)
}
