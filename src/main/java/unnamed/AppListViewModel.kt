package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import java.util.ArrayList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AppListViewModel : JobViewModel() {
    private val repository = AppContext.getInstance().helper
    private var apps = emptyList<AppInfo2>()
    val appsLiveData = MutableLiveData<List<AppInfo2>>(emptyList())
    val dbLiveData = MutableLiveData<Any?>()
    private var lastState: FlowObserver? = null

    init {
        BaseApplication2.random
        // compareAndSet calls showDelayed only when no load is already marked in progress.
        if (loading.compareAndSet(false, true)) {
            showDelayed()
        }
        viewModelScope.launch(AppDispatchers.mainImmediateContext) {
            load(true)
        }
    }

    override suspend fun loadData(forceRefresh: Boolean) {
        val newState = WidgetSettingsRepository.readSettings()
        val currentState = lastState

        if (forceRefresh) {
            DeviceCompatUtils.ensureLoaded(repository)
            repository.reset()
        }
        val (ok, updated) = DeviceCompatUtils.fetchData(repository, scope)
        AppLogger.logState(scope, forceRefresh, true)

        AppStorageUtils.awaitCompletion()
        // Without the database this returns before lastState is stored, so the next call treats
        // the state as new and reloads.
        val db: MyAppsDb = withContext(AppDispatchers.ioContext) { AndroidUtils.getMyAppsDb(2) } ?: return
        dbLiveData.value = withContext(AppDispatchers.ioContext) { db.loadGroups() }

        // The entries are reloaded only when the list kind or its snapshot time changed
        val reloaded = currentState == null || currentState.kind != newState.kind
                || currentState.timestamp != newState.timestamp
        if (reloaded) {
            val entries = ArrayList<AppInfo2>()
            // Only kind 0 reads rows, using the snapshot time; any other kind leaves the list
            // empty.
            if (newState.kind == 0) {
                val snapshotMs = newState.timestamp
                withContext(AppDispatchers.ioContext) {
                    db.appInfoDao.sync(snapshotMs).forEach { entity ->
                        entries.add(AppInfo2(entity.name, entity.packageName, entity.uid, entity.timeInMs))
                    }
                }
            }
            apps = entries
        } else if (currentState?.value == newState.value) {
            lastState = newState
            return
        }

        // Apply the search text to the current entries
        val prefs = LocaleManager2.getAppLocale()
        // The query and the names are lowercased with the same locale, so matching is a
        // case-insensitive substring test.
        val query = newState.value.lowercase(prefs)
        if (query.isEmpty()) {
            // Posting only on inequality keeps observers from getting an equal list again.
            if (appsLiveData.value != apps) appsLiveData.value = apps
            lastState = newState
            return
        }
        val result: List<AppInfo2> = withContext(AppDispatchers.ioContext) {
            apps.filter { it.name.lowercase(prefs).indexOf(query) != -1 }
        }

        appsLiveData.value = result
        lastState = newState
    }
}
