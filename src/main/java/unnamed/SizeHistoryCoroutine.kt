package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The size-history refresh as a coroutine body: the view model's refresh with history collection,
 * or the package-size refresh of a RefreshCoordinator.
 */
class SizeHistoryCoroutine private constructor(private val body: suspend (CoroutineScope) -> Unit) : suspend (CoroutineScope) -> Any? {

    constructor(settings: CacheViewModel, tryToSave: Boolean, forceRefresh: Boolean, completion: Continuation<*>?) :
        this({ scope -> sizeHistory(settings, scope, tryToSave, forceRefresh) })

    constructor(forceRefresh: Boolean, scope: CoroutineScope, owner: RefreshCoordinator, try2Save: Boolean, completion: Continuation<*>?) :
        this({ _ -> sizeHistoryRefresh(AppContext.getInstance(), forceRefresh, try2Save) })

    override suspend fun invoke(scope: CoroutineScope): Any? {
        body(scope)
        return Unit
    }
}

suspend fun sizeHistory(settings: CacheViewModel, scope: CoroutineScope, tryToSave: Boolean, forceRefresh: Boolean) {
    settings.loadSettings()

    if (AppLogger.isActive(scope)) {
        CacheViewModel.refreshSuspend(settings, tryToSave, forceRefresh)
    }

    if (DeviceCompatUtils.isAndroid10OrLater()) {
        // A cancelled scope stops here before any collection job is launched.
        AppStorageUtils.throwIfCancelled(scope.coroutineContext)

        val app = NetworkUtils.getInstance()
        val appScope = AppScope.INSTANCE

        if (DeviceCompatUtils.isAndroid10OrLater()) {
            // Start collecting the size history when the preference allows it.
            if (SettingsFragment.getAppPreferences(app).getBoolean("size_hist_enable", true)) {
                appScope.launch(AppDispatchers.defaultContext) { AddDataRefreshCoroutine(0L, app).invoke(this) }
            }
        }
    }
}

// Refreshes the data when forced, then waits unless only saving was requested.
suspend fun sizeHistoryRefresh(context: BaseApplication2, forceRefresh: Boolean, try2Save: Boolean) {
    if (forceRefresh) AppSizeCalc.startCalc(context, true, false)

    // Example: forceRefresh false with try2Save true returns at once; every other combination
    // waits.
    if (!forceRefresh && try2Save) return

    suspendCoroutineUninterceptedOrReturn<Any?> { c -> AppStorageUtils.awaitCompletion(c) }
}
