/*
 * Runs two suspend steps for a cache list fragment. One waits for the size cache, then starts a
 * refresh in the view model's scope. The other shows a confirm dialog only when the list has
 * items.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun launchInitFragOnce(
    fragment: AppCacheListFrg,
) {
    AppScope.INSTANCE.async(AppDispatchers.mainImmediateContext) {
        // Waits on the main dispatcher until ensureLoaded resumes the continuation or returns at
        // once.
        suspendCoroutineUninterceptedOrReturn<Any?> { DeviceCompatUtils.ensureLoaded(NetworkUtils.getInstance().sizeCache, it) }
    }.await()
    val viewModel = fragment.viewModel

    // Returns without waiting for refreshSuspend to finish.
    viewModel.viewModelScope.launch(AppDispatchers.mainImmediateContext) {
        CacheViewModel.refreshSuspend(viewModel, true, false)
    }
}

internal suspend fun checkNotEmpty(
    fragment: AppCacheListFrg,
) {
    // An empty list skips both the dialog and the debouncer subscription.
    val notEmpty = if (fragment.items.isEmpty()) {
        false
    } else {
        val tip = fragment.getString(2131886988)
        val onConfirm: suspend () -> Unit = { fragment.reloadItems() }
        // The dialog's result decides whether the debouncer subscribes; onConfirm reloads the
        // items.
        withContext(AppDispatchers.mainImmediateContext) {
            ConfirmDialog.show(fragment, tip, onConfirm)
        }
    }
    if (notEmpty) {
        fragment.viewModel.debouncer.subscribe()
    }
}

/**
 * The suspend blocks of this file for Java callers: kind 0 loads the fragment's lists once,
 * any other kind asks before reloading a list that is not empty.
 */
class ViewModelLaunchSuspend(
    private val fragment: AppCacheListFrg,
    completion: Continuation<*>?,
    private val kind: Int,
) : SuspendInvoker {
    /**
     * Starts the chosen block on the given continuation without dispatching; the scope argument is
     * ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { if (kind == 0) launchInitFragOnce(fragment) else checkNotEmpty(fragment) })
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
