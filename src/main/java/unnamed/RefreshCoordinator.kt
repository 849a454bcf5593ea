/*
 * A view model that reloads the package size repository and publishes the result. reload goes
 * through JobViewModel.launchLoad, which calls loadData and then refreshInternal. refreshInternal
 * ensures the repository is loaded, fetches a pair of flags, posts it to items and continues on
 * the IO context with SizeHistoryCoroutine.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import android.content.Context

import java.io.Serializable
import java.util.Random
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext

class RefreshCoordinator : JobViewModel() {

    @JvmField
    val repository: PackageSizeCache

    init {
        @Suppress("UNUSED_VARIABLE")
        val random: Random = BaseApplication2.random
        repository = NetworkUtils.getInstance().helper
        // Only the instance that flips active from false to true calls showDelayed.
        if (active.compareAndSet(false, true)) {
            showDelayed()
        }
    }

    /**
     * The flags of the last app-list load (list changed, sizes pending), set after each refresh.
     */
    @JvmField
    val items = MutableLiveData<Pair<*, *>>()

    fun reload() {
        JobViewModel.launchLoad(this, true)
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
        // Captured before the first suspension, so the scope is passed on to SizeHistoryCoroutine.
        val vmScope = viewModelScope

        if (reload) {
            // When reloading, the repository must finish loading before reset clears it.
            suspendCoroutineUninterceptedOrReturn<Any?> { DeviceCompatUtils.ensureLoaded(pm, it) }
            pm.reset()
        }

        val result = suspendCoroutineUninterceptedOrReturn<Any?> { DeviceCompatUtils.fetchData(pm, baseApplication, it) } as Pair<*, *>

        (result.first as Boolean)
        (result.second as Boolean)
        // LiveData.setValue must be called on the main thread, so this happens before the switch
        // to the IO context.
        items.value = result

        withContext(AppDispatchers.ioContext) { SizeHistoryCoroutine(reload, vmScope, this@RefreshCoordinator, false, null).invoke(this) }
    }

    suspend fun fetchItems(
        ctx: Context, sanity: Int, limit: Int, pinned: Boolean, favorite: Boolean
    ): Serializable {
        suspendCoroutineUninterceptedOrReturn<Any?> { DeviceCompatUtils.ensureLoaded(repository, it) }
        // The repository is loaded first. The fourth filter argument is always false here.
        return repository.getFilteredPackageNames(ctx, sanity, limit, false, pinned, favorite)
    }
}
