package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import java.util.ArrayList
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AppListViewModel : JobViewModel() {
    private val repository = AppContext.getInstance().helper
    private var apps = emptyList<AppPackage>()
    val appsLiveData = MutableLiveData<List<AppPackage>>(emptyList())
    val dbLiveData = MutableLiveData<Any?>()
    private var lastState: FlowHolder? = null

    init {
        BaseApplication2.random
        // compareAndSet calls showDelayed only when no load is already marked in progress.
        if (active.compareAndSet(false, true)) {
            showDelayed()
        }
        viewModelScope.launch(AppDispatchers.mainImmediateContext) {
            loadData(true)
        }
    }

    override suspend fun loadData(forceRefresh: Boolean) {
        val newState = WidgetSettingsRepository.readSettings()
        val currentState = lastState

        if (forceRefresh) {
            suspendCoroutineUninterceptedOrReturn<Any?> { DeviceCompatUtils.ensureLoaded(repository, it) }
            repository.reset()
        }
        val (ok, updated) = suspendCoroutineUninterceptedOrReturn<Any?> { DeviceCompatUtils.fetchData(repository, baseApplication, it) } as Pair<*, *>
        AppSizeCalc.startCalc(baseApplication, forceRefresh, true)

        suspendCoroutineUninterceptedOrReturn<Any?> { AppStorageUtils.awaitCompletion(it) }
        // Without the database this returns before lastState is stored, so the next call treats
        // the state as new and reloads.
        val db: MyAppsDb = withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() } ?: return
        dbLiveData.value = withContext(AppDispatchers.ioContext, CoroutineTask(db, null, 10) as suspend CoroutineScope.() -> Any?)

        // The entries are reloaded only when the list kind or its snapshot time changed
        val reloaded = currentState == null || currentState.type != newState.type
                || currentState.appGroupId != newState.appGroupId
        if (reloaded) {
            val entries = ArrayList<AppPackage>()
            // Only kind 0 reads rows, using the snapshot time; any other kind leaves the list
            // empty.
            if (newState.type == 0) {
                val snapshotMs = newState.appGroupId
                withContext(AppDispatchers.ioContext) {
                    val members = (db.getPkgGroupDao().getAllGroups() as List<AppPkgGroupKey>).filter { it.groupId == snapshotMs }.map { it.pkgId }.toSet()
                    (db.getPkgDao().getAll() as List<AppPackage>).filter { it.id in members }.forEach { entity ->
                        entries.add(entity)
                    }
                }
            }
            apps = entries
        } else if (currentState?.filter == newState.filter) {
            lastState = newState
            return
        }

        // Apply the search text to the current entries
        val prefs = LocaleManager2.getAppLocale()
        // The query and the names are lowercased with the same locale, so matching is a
        // case-insensitive substring test.
        val query = newState.filter.lowercase(prefs)
        if (query.isEmpty()) {
            // Posting only on inequality keeps observers from getting an equal list again.
            if (appsLiveData.value != apps) appsLiveData.value = apps
            lastState = newState
            return
        }
        val result: List<AppPackage> = withContext(AppDispatchers.ioContext) {
            apps.filter { it.appName.lowercase(prefs).indexOf(query) != -1 }
        }

        appsLiveData.value = result
        lastState = newState
    }
}
