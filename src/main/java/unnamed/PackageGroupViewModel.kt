package unnamed

import androidx.lifecycle.MutableLiveData
import com.lorsaza.gphone.app2sd.R
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PackageGroupViewModel :
    AppsDataSource("_pkg", "_group", "_pkg_group") {

    override fun onRefresh() {
        loadGroups()
    }

    val groups = MutableLiveData<List<AppGroup>>()
    @JvmField
    val selectedIds = ArrayList<Long?>()
    val pendingIds = ArrayList<Long?>()
    @JvmField
    val items = ArrayList<AppGroup?>()

    companion object {
        /**
         * The database that a refresh reads the groups from.
         */
        fun newRefreshContext(): MyAppsDb = MyAppsDb.getInstance()

        /**
         * The packages of the group with this id. As in loadMovableApps, -1 stands for every app and -2
         * for the apps unused in the last 90 days (Android 8 and later).
         */
        suspend fun onGroupSelectedAsync(groupId: Long, viewModel: PackageGroupViewModel): List<AppPackage> =
            withContext(AppDispatchers.ioContext) {
                val db = MyAppsDb.getInstance()
                val all = db.getPkgDao().getAll() as List<AppPackage>
                when (groupId) {
                    -1L -> all
                    -2L -> if (android.os.Build.VERSION.SDK_INT < 26) emptyList() else {
                        val unused = StorageUtils.getRecentlyUnusedPackages(BaseApplication2.instance)
                        all.filter { it.pkgName in unused }
                    }
                    else -> {
                        val pids = (db.getPkgGroupDao().getAllGroups() as List<AppPkgGroupKey>)
                            .filter { it.groupId == groupId }.map { it.pkgId }.toSet()
                        all.filter { it.id in pids }
                    }
                }
            }

        // Returns false without querying when tryStart() is false; otherwise the query runs on
        // the IO context and finish() follows it.
        @JvmStatic
        suspend fun refreshGroups(viewModel: PackageGroupViewModel): Boolean {
            if (!viewModel.tryStart()) return false

            val refreshContext = newRefreshContext()
            val changed = withContext(AppDispatchers.ioContext) {
                viewModel.queryGroups(refreshContext)
            }
            viewModel.finish()
            return changed
        }
    }

    /**
     * Reads every group and publishes them by name after the -1 (every app) and -2 (rarely used apps) entries, which the cards
     * fall back to and whose -2 name the rarely used cards show as their title; true when the list changed.
     */
    fun queryGroups(db: MyAppsDb): Boolean {
        val app = BaseApplication2.instance
        val list = arrayListOf(AppGroup(12, -1L, "* " + app.getString(R.string.all_apps)),
            AppGroup(12, -2L, app.getString(R.string.dash_rarely_used_title)))
        @Suppress("UNCHECKED_CAST")
        list.addAll((db.getGroupDao().getAllGroups() as List<AppGroup>).sortedWith(SortComparator(13)))
        @Suppress("UNCHECKED_CAST")
        val links = db.getPkgGroupDao().getAllGroups() as List<AppPkgGroupKey>
        @Suppress("UNCHECKED_CAST")
        val names = (db.getPkgDao().getAll() as List<AppPackage>).associate { it.id to it.pkgName }
        val unused = if (android.os.Build.VERSION.SDK_INT < 26) emptySet<String>() else StorageUtils.getRecentlyUnusedPackages(app)
        groupPkgs = links.groupBy({ it.groupId }, { names[it.pkgId] }).mapValues { it.value.filterNotNull() } +
            mapOf(-1L to names.values.toList(), -2L to names.values.filter { it in unused })
        val changed = list != groups.value
        groups.postValue(list)
        return changed
    }

    @Volatile
    private var groupPkgs: Map<Long, List<String>> = emptyMap()

    /**
     * The package names in the group, as of the last refresh.
     */
    fun pkgsOf(group: AppGroup): List<String> = groupPkgs[group.groupId] ?: emptyList()

    fun loadGroups() {
        viewModelScope.launch(AppDispatchers.mainContext) {
            refreshGroups(this@PackageGroupViewModel)
        }
    }

    /**
     * Null both when groups has no value yet and when position is outside the list.
     */
    fun getGroupAt(position: Int) =
        groups.getValue()?.let {
            if (position >= 0 && position < it.size) {
                it[position]
            } else {
                null
            }
        }

    /**
     * -1 both when groups has no value and when no group has this id.
     */
    fun indexOfId(id: Long) = groups.value?.let {
        it.indexOfFirst { g -> id == g.groupId }
    } ?: -1

    suspend fun selectGroup(groupId: Long) = withContext(AppDispatchers.mainContext) {
        if (running.get()) return@withContext

        onGroupSelectedAsync(groupId, this@PackageGroupViewModel)
    }
}
