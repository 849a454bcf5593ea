package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorsaza.gphone.app2sd.group.MyAppsDb
import java.util.ArrayList
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AppListViewModel : JobViewModel() {
    private val repository = AppContext.getInstance().helper
    @JvmField var apps = emptyList<AppEntry>()
    val appsLiveData = MutableLiveData<List<AppEntry>>(emptyList())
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
        // collectApps reads the package table: it is brought up to the installed packages first, as
        // the other app lists do (loadMovableApps, CacheSizeCollector)
        DispatchersHolder.INSTANCE.async(AppDispatchers.mainImmediateContext) { dbSyncCoroutine(DispatchersHolder.INSTANCE) }.await()
        // Without the database this returns before lastState is stored, so the next call treats
        // the state as new and reloads.
        val db: MyAppsDb = withContext(AppDispatchers.ioContext) { MyAppsDb.getInstance() } ?: return
        // the update that the sync starts goes on after it returns: wait (at most 30 s) until it has
        // ended, as ArchiveAppsTask does, so that the list reads the whole table
        MiscHelpers.runWithRetryDefaults(100L, 30000L, DispatchingSupplier(2, db))
        dbLiveData.value = withContext(AppDispatchers.ioContext, CoroutineTask(db, null, 10) as suspend CoroutineScope.() -> Any?)

        // The entries are reloaded only when the list kind or its snapshot time changed
        val reloaded = currentState == null || currentState.type != newState.type
                || currentState.appGroupId != newState.appGroupId
        if (reloaded) {
            val entries = ArrayList<AppEntry>()
            // Only kind 0 reads rows, using the snapshot time; any other kind leaves the list
            // empty.
            if (newState.type == 0) {
                val snapshotMs = newState.appGroupId
                withContext(AppDispatchers.ioContext) { collectApps(db, snapshotMs, this@AppListViewModel, entries) }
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
        val result: List<AppEntry> = withContext(AppDispatchers.ioContext, IgnoredListTask(query, this, prefs, null, 6) as suspend CoroutineScope.() -> List<AppEntry>)

        appsLiveData.value = result
        lastState = newState
    }
}
