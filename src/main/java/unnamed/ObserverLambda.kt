package unnamed

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The observers of the dashboard's hide-apps card (ChapterOwner): kind 0 the app list's loading
 * flag, kind 1 the group list, kind 2 the chosen group id.
 */
class ObserverLambda(private val owner: ChapterOwner, private val kind: Int) : UnaryFunction {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val loading = value as Boolean
                (owner.progressView.resolveView(owner, ChapterOwner.PROPERTIES[1]) as ProgressBar).visibility =
                    if (loading) View.VISIBLE else View.GONE
                if (!loading) {
                    if (!owner.getGroupViewModel().running.get()) {
                        owner.getGroupViewModel().loadGroups()
                    }
                    reloadApps()
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val groups = value as List<AppGroup>
                @Suppress("UNCHECKED_CAST")
                val adapter = owner.groupsLazy.value as ArrayAdapter<String>
                adapter.clear()
                for (group in groups) {
                    adapter.add(group.name)
                }
                adapter.notifyDataSetChanged()
                val prefs = owner.dashboardViewModel.value as ChapterOwner.DashboardPrefs
                var groupId = prefs.timestampLiveData.value ?: -2L
                // A stored group that no longer exists falls back to -2.
                if (groups.none { it.groupId == groupId }) {
                    groupId = -2L
                    val editor = PreferenceEditor(CacheHolder.getPreferences(prefs.prefsHolder.value as BaseApplication2, "dashboard"))
                    editor.putLong(groupId, "hagi")
                    editor.commit()
                    prefs.timestampLiveData.value = groupId
                }
                selectGroup(groupId)
            }
            else -> selectGroup(value as Long)
        }
        return UnitValue.INSTANCE
    }

    private fun selectGroup(groupId: Long) {
        val position = owner.getGroupViewModel().indexOfId(groupId)
        if (owner.spinner.selectedItemPosition != position) {
            owner.spinner.setSelection(position)
        }
        reloadApps()
    }

    /**
     * Reads the apps of the chosen group that are installed and can be hidden (enabled and hideable, the hide list's
     * rule), and shows them. The card's host runs one reload at a time: a newer one cancels the one still running.
     */
    private fun reloadApps() {
        val coordinator = owner.getRefreshCoordinator()
        if (coordinator.isBusy) return
        owner.viewLifecycleOwner.lifecycleScope.launch(AppDispatchers.mainImmediateContext) {
            owner.groupHost.runExclusive {
                val context = owner.requireContext()
                val groupId = (owner.dashboardViewModel.value as ChapterOwner.DashboardPrefs).timestampLiveData.value ?: -2L
                val inGroup = PackageGroupViewModel.onGroupSelectedAsync(groupId, owner.getGroupViewModel())
                    .map { it.pkgName }.toSet()
                val names = if (inGroup.isEmpty()) emptyList() else {
                    @Suppress("UNCHECKED_CAST")
                    (coordinator.fetchItems(context, 0xffff, 4, true, groupId > 0) as Array<String>)
                        .filter { it in inGroup }
                        .filter { coordinator.repository.getPackageOrLoad(it)
                            ?.let { e -> e.enabled && e.isHomeLauncher(context.packageManager) } == true }
                }
                owner.showApps(names)
            }
        }
    }
}
