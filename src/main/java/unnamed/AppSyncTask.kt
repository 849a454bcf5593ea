/*
 * Builds a group's launchable app list, saves or renames app groups, and filters the coordinator's
 * package names down to the selected non-system apps. collectApps fills the caller's list through
 * validateSession, which narrows all stored packages to the group's members, resolves each name
 * through the shared helper and keeps those with a launch intent, then sorts by the app locale.
 */
package unnamed

import android.content.Context
import androidx.collection.ArraySet
import androidx.room.util.performBlocking
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.playbilling.BillingManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext

/**
 * Appends to session rather than replacing it, so any entries already in it are sorted together
 * with the new ones.
 */
internal suspend fun collectApps(helper: MyAppsDb, groupId: Long, invocation: AppListViewModel, session: ArrayList<AppEntry>) {
    validateSession(helper, invocation, session, groupId)
    val locale = LocaleManager2.getAppLocale()
    if (session.size > 1) {
        SortUtils.sortList(session, SortComparator2(2, locale))
    }
}

private suspend fun validateSession(helper: MyAppsDb, viewModel: AppListViewModel, results: ArrayList<AppEntry>, invocation: Long) {
    val pkgDao = helper.getPkgDao()
    @Suppress("UNCHECKED_CAST")
    val allSource: Collection<AppPackage> = pkgDao.clearAll() as Collection<AppPackage>
    var filtered: List<AppPackage> = ArrayList(allSource)
    // -1L means no group filter: keep every app
    if (invocation != -1L) {
        @Suppress("UNCHECKED_CAST")
        val members = (helper.getPkgGroupDao().getAllGroups() as List<AppPkgGroupKey>).filter { it.groupId == invocation }
        // A set gives cheap lookups in the per-package filter below, and duplicate memberships
        // collapse to one.
        val membership = ArraySet<Long>(0)
        for (member in members) {
            membership.add(member.pkgId)
        }
        filtered = filtered.filter { membership.contains(it.id) }
    }
    val packageManager = viewModel.baseApplication.packageManager
    filtered.forEach { pack ->
        val match: AppEntry? = NetworkUtils.getInstance().helper.getPackageOrLoad(pack.pkgName)
        if (match != null && match.hasLaunchIntent(packageManager)) {
            results.add(match)
        }
    }
}

internal suspend fun upsertGroup(variant: String?, name: String, id: Long) {
    val helper = withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() }
    val groupDao = helper.getGroupDao()
    // A non-null variant means rename: nothing is written if no group has this id, and otherwise a
    // new group is inserted and id is ignored.
    if (variant != null) {
        val existing: AppGroup? = groupDao.getGroupById(id)
        if (existing != null) {
            groupDao.retryInstallSingle(AppGroup.copy(existing, name, false, 0, 0xC))
        }
    } else {
        groupDao.checkInstalledSingle(AppGroup(name, true, false, 0, 0L))
    }
}

internal suspend fun filterAppsForFragment(target: AppListFragment2, scope: Context): List<String> {
    val all = PackageGroupViewModel
        .onGroupSelectedAsync(-2L, target.groupViewModel.value as PackageGroupViewModel)
        .map { it.pkgName }
        .toSet()
    // With an empty selection the refresh coordinator is never queried.
    if (all.isEmpty()) {
        return emptyList()
    }
    val installed = (target.refreshViewModel.value as RefreshCoordinator)
        .fetchItems(scope, 65535, 4, false, false) as Array<String>
    // Keeps the coordinator's order: a selection of {a, b} with names [b, c, a] yields [b, a] when
    // both are non-system.
    return installed.filter { name ->
        if (name !in all) return@filter false
        val pkg = NetworkUtils.getInstance().helper.getPackageOrLoad(name)
        pkg != null && pkg.notSystem
    }
}
