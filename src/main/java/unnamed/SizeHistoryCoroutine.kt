package unnamed

suspend fun sizeHistory(settings: CacheViewModel, scope: TaskScope, tryToSave: Boolean, forceRefresh: Boolean) {
    settings.loadSettings()

    if (AppLogger.isLoggingEnabled(scope)) {
        CacheViewModel.refreshSuspend(settings, tryToSave, forceRefresh)
    }

    if (DeviceCompatUtils.isAndroid10OrLater()) {
        // A cancelled scope stops here before any collection job is launched.
        AppStorageUtils.throwIfCancelled(scope.coroutineContext)

        val app = NetworkUtils.getInstance()
        val appScope = AppScope.INSTANCE

        if (DeviceCompatUtils.isAndroid10OrLater()) {
            // Start collecting the size history when the preference allows it.
            if (PreferenceStore.getAppPreferences(app).getBoolean("size_hist_enable", true)) {
                CoroutineLauncher.launch(appScope, DispatchersHolder.background, 0, SizeHistoryCollectJob(0L, null, app), 2)
            }
        }
    }
}

// Refreshes the data when forced, then waits unless only saving was requested.
suspend fun sizeHistoryRefresh(context: BaseApplication2, forceRefresh: Boolean, try2Save: Boolean) {
    if (forceRefresh) AppLogger.refreshData(context, true, false)

    // Example: forceRefresh false with try2Save true returns at once; every other combination
    // waits.
    if (!forceRefresh && try2Save) return

    AppStorageUtils.awaitCompletion()
}
