package unnamed

import android.content.Context
import androidx.collection.ArraySet
import androidx.room.util.performBlocking
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import com.lorsaza.gphone.playbilling.BillingManager
import java.util.concurrent.CancellationException

internal suspend fun collectApps(helper: MyAppsDb, groupId: Long, invocation: AppListViewModel, session: ArrayList<InstalledApp>) {
    validateSession(helper, invocation, session, groupId)
    val locale = LocaleManager2.getAppLocale()
    if (session.size > 1) {
        SortUtils.sortList(session, SortComparator2(2, locale))
    }
}

private suspend fun validateSession(helper: MyAppsDb, viewModel: AppListViewModel, results: ArrayList<InstalledApp>, invocation: Long) {
    val pkgDao = helper.pkgDao()
    val allSource: Collection<AppRecord> = pkgDao.clearAll()
    var filtered: List<AppRecord> = ArrayList(allSource)
    // -1L means no group filter: keep every app
    if (invocation != -1L) {
        @Suppress("UNCHECKED_CAST")
        val members = performBlocking(helper.helper().invocation, true, false, UnknownTaskLauncher(0, invocation)) as List<GroupMember>
        val membership = ArraySet<Long>(0)
        for (member in members) {
            membership.add(member.appId)
        }
        // Only records whose id appears among the group's member appIds are kept.
        filtered = filtered.filter { membership.contains(it.id) }
    }
    val packageManager = viewModel.appContext.packageManager
    filtered.forEach { pack ->
        val match: InstalledApp? = viewModel.repository.find(pack.pkgName)
        // Apps not in the repository or without a launch intent are dropped; results is appended
        // to, never cleared.
        if (match != null && match.hasLaunchIntent(packageManager)) {
            results.add(match)
        }
    }
}

internal suspend fun upsertGroup(variant: String?, name: String, id: Long) {
    val helper = CoroutineLauncher.withContext(AppDispatchers.ioContext, MultiStepSuspendLambda(2, null,
        0)) as MyAppsDb
    val groupDao = helper.groupDao()
    // A non-null variant updates the group with this id and does nothing if no such group exists;
    // null inserts a new group.
    if (variant != null) {
        val existing: AppGroup? = groupDao.findById(id)
        if (existing != null) {
            groupDao.update(existing.copy(variant = name))
        }
    } else {
        groupDao.insert(AppGroup(variant = name))
    }
}

internal suspend fun filterAppsForFragment(target: AppListFragment2, scope: Context): List<String> {
    val all = target.appsViewModel.value
        .selectGroup(-2L)
        .map { it.pkgName }
        .toSet()
    // With no packages in group -2 nothing can match, so the installed list is never fetched.
    if (all.isEmpty()) {
        return emptyList()
    }
    val installed = target.listViewModel()
        .fetchItems(scope, 65535, 4, false, false)
    return installed.filter { name ->
        if (name !in all) return@filter false
        val pkg = target.listViewModel().repository.find(name)
        pkg != null && pkg.notSystem
    }
}
