package unnamed

import android.content.Context

import java.io.Serializable
import java.util.Random

class RefreshCoordinator : JobViewModel() {

    @JvmField
    val repository: PackageSizeCache

    init {
        @Suppress("UNUSED_VARIABLE")
        val random: Random = ViewScope.random
        repository = NetworkUtils.getInstance().helper
        // compareAndSet lets only the caller that flips loading from false to true call
        // showDelayed.
        if (loading.compareAndSet(false, true)) {
            showDelayed()
        }
    }

    override suspend fun loadData(forceRefresh: Boolean) {
        refreshInternal(forceRefresh)
    }

    /**
     * Optionally reloads and resets the repository, fetches its current state
     * and hands it to [SizeHistoryCoroutine] on the IO context.
     */
    suspend fun refreshInternal(reload: Boolean) {
        val pm = repository
        val vmScope = scope

        if (reload) {
            // The repository is loaded before reset, so reset works on loaded state.
            DeviceCompatUtils.ensureLoaded(pm)
            pm.reset()
        }

        val result = DeviceCompatUtils.fetchData(pm, vmScope)

        (result.first as Boolean)
        (result.second as Boolean)

        CoroutineLauncher.run(AppDispatchers.ioContext, SizeHistoryCoroutine(reload, vmScope, this, false, null))
    }

    suspend fun fetchItems(
        ctx: Context, sanity: Int, limit: Int, pinned: Boolean, favorite: Boolean
    ): Serializable {
        // Load the repository first so the filter query sees current data.
        DeviceCompatUtils.ensureLoaded(repository)
        return repository.getFilteredPackageNames(ctx, sanity, limit, false, pinned, favorite)
    }
}
