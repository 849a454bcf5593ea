package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.collection.MutableLongObjectMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.InvalidationTracker
import com.lorsaza.gphone.app2sd.wnd.PrefWnd
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The model of the app-groups windows (ShowAppsOfGroupsWnd, EditAppsOfGroupsWnd and their app
 * lists): the groups, the links of packages to groups, the app count of each group, the active
 * group and its apps. A change of the list settings reloads it through the debouncer.
 */
class CacheViewModel(private val savedState: SavedStateHandle) : ViewModel() {
    @JvmField
    val cachedSettings: PackageSizeCache = NetworkUtils.getInstance().sizeCache

    /**
     * The loaded app entries (sizes, labels), by package name.
     */
    @JvmField
    val appEntries: Map<String, AppEntry> = cachedSettings.packages

    @JvmField
    val groupsById = MutableLongObjectMap<AppGroup>()

    /**
     * Every package-to-group link.
     */
    @JvmField
    val pendingIds = ArrayList<AppPkgGroupKey>()

    /**
     * The number of apps of each group, by group id.
     */
    @JvmField
    val loadingLiveData = MutableLiveData<Map<Long, Int>>()

    /**
     * True while a refresh runs.
     */
    @JvmField
    val countLiveData = MutableLiveData(false)

    /**
     * The refreshing flag as ShowAppsOfGroupsWnd names it: the same live data as countLiveData.
     */
    @JvmField
    val activeGroupLiveData: MutableLiveData<Boolean> = countLiveData

    /**
     * The apps of the active group that the list settings let through.
     */
    @JvmField
    val selectedLiveData = MutableLiveData<List<AppPackage>>()

    @JvmField
    val debouncer = ConsumerAction(0, 300L, this)

    private var apps: List<AppPackage> = emptyList()
    private val observers = listOf(
        ObserverDispatcher(this, 0) to CacheSettings.showSystemApps,
        ObserverDispatcher(this, 1) to CacheSettings.showNonOpenableApps,
        ObserverDispatcher(this, 2) to CacheSettings.filterIndex,
    )

    /**
     * A change of the groups or their links in the app's database (the group manager, the group
     * picker) reloads too, as the table observer of the other group models (AppsDataSource) does.
     */
    private val tablesObserver = object : InvalidationTracker.Observer("_group", "_pkg_group") {
        override fun onInvalidated(tables: Set<String>) = debouncer.subscribe()
    }

    init {
        for ((observer, data) in observers) {
            data.observeForever(observer)
        }
        debouncer.subscribe()
        DispatchersHolder.INSTANCE.launch(AppDispatchers.ioContext) { MyAppsDb.getInstance().invalidationTracker.addObserver(tablesObserver) }
    }

    override fun onCleared() {
        for ((observer, data) in observers) {
            data.removeObserver(observer)
        }
        DispatchersHolder.INSTANCE.launch(AppDispatchers.ioContext) { MyAppsDb.getInstance().invalidationTracker.removeObserver(tablesObserver) }
    }

    /**
     * Kept in the saved state, so a window brought back after the system closed the app shows the
     * group it showed.
     */
    fun getActiveGroupId(): Long = savedState[ACTIVE_GROUP_KEY] ?: ALL_GROUPS

    fun setActiveGroupId(id: Long) {
        if (id != getActiveGroupId()) {
            savedState[ACTIVE_GROUP_KEY] = id
            publishSelected()
        }
    }

    /**
     * The groups by name; with includeAll, the pseudo group of every app comes first, once the
     * groups are loaded (a spinner holding it alone would pick it before the active group is
     * listed).
     */
    fun getGroups(includeAll: Boolean): List<AppGroup> {
        val list = ArrayList<AppGroup>()
        groupsById.forEachValue { list.add(it) }
        SortUtils.sortList(list, SortComparator(10))
        if (includeAll && loadingLiveData.value != null) {
            val app = NetworkUtils.getInstance()
            list.add(0, AppGroup(12, ALL_GROUPS, "* " + app.getString(2131886200)))
        }
        return list
    }

    /**
     * Reads the list settings that are not live data again.
     */
    fun loadSettings() {
        val context = NetworkUtils.getInstance()
        CacheSettings.useSdCard = PrefWnd.isExternalCacheAvailable(context)
        CacheSettings.ignoreTinyCache = SettingsFragment.getAppPreferences(context).getBoolean("ignore_tiny_cache2", true)
    }

    private fun publishSelected() {
        val active = getActiveGroupId()
        val members = if (active == ALL_GROUPS) null else pendingIds.filter { it.groupId == active }.map { it.pkgId }.toSet()
        val inGroup = apps.filter { members == null || it.id in members }
        // the filter of the filter index (its mode 0 only applies the system and openable checks)
        @Suppress("UNCHECKED_CAST")
        selectedLiveData.value = ResumableJob(inGroup, AppFilterHost(this, CacheSettings.getFilterIndex()), null, 11)
            .invokeSuspend(UnitValue.INSTANCE) as List<AppPackage>
    }

    companion object {
        const val ALL_GROUPS = -1L
        const val ACTIVE_GROUP_KEY = "agi"

        /**
         * Reloads the groups, their links and the installed apps; forceRefresh first waits for
         * the app list to be loaded. tryToSave does not turn the refresh indicator on (a pull
         * turns it on itself); every refresh turns it off when it ends.
         */
        @JvmStatic
        suspend fun refreshSuspend(viewModel: CacheViewModel, tryToSave: Boolean, forceRefresh: Boolean) {
            if (!tryToSave) {
                viewModel.countLiveData.value = true
            }
            try {
                if (forceRefresh) {
                    suspendCoroutineUninterceptedOrReturn<Any?> { DeviceCompatUtils.ensureLoaded(viewModel.cachedSettings, it) }
                }
                // the app entries that the filter reads: the size cache is loaded as the other
                // list models do (RefreshCoordinator, AppListViewModel)
                suspendCoroutineUninterceptedOrReturn<Any?> { DeviceCompatUtils.fetchData(viewModel.cachedSettings, NetworkUtils.getInstance(), it) }
                // the package table is brought up to the installed packages first, as the other
                // app lists do (loadMovableApps, CacheSizeCollector)
                DispatchersHolder.INSTANCE.async(AppDispatchers.mainImmediateContext) {
                    dbSyncCoroutine(DispatchersHolder.INSTANCE)
                }.await()
                val db = withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() }
                @Suppress("UNCHECKED_CAST")
                val groups = withContext(AppDispatchers.ioContext) { db.getGroupDao().getAllGroups() as List<AppGroup> }
                @Suppress("UNCHECKED_CAST")
                val links = withContext(AppDispatchers.ioContext) { db.getPkgGroupDao().getAllGroups() as List<AppPkgGroupKey> }
                @Suppress("UNCHECKED_CAST")
                val installed = db.getPkgDao().clearAll() as List<AppPackage>
                viewModel.groupsById.clear()
                for (group in groups) {
                    viewModel.groupsById.put(group.groupId, group)
                }
                viewModel.pendingIds.clear()
                viewModel.pendingIds.addAll(links)
                viewModel.apps = installed
                val installedIds = installed.map { it.id }.toSet()
                val counts = HashMap<Long, Int>()
                counts[ALL_GROUPS] = installed.size
                for (link in links) {
                    if (link.pkgId in installedIds) {
                        counts[link.groupId] = (counts[link.groupId] ?: 0) + 1
                    }
                }
                viewModel.loadingLiveData.value = counts
                viewModel.publishSelected()
            } finally {
                viewModel.countLiveData.value = false
            }
        }
    }
}
