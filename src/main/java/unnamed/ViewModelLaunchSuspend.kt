package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun launchInitFragOnce(
    fragment: AppListFragment,
) {
    // Waits for ensureLoaded to finish before building the lists; its result is ignored.
    AppScope.async(AppDispatchers.mainImmediateContext) {
        AppScope.ensureLoaded()
    }.await()
    val viewModel = fragment.viewModel

    // Returns without waiting for buildAppLists to finish.
    viewModel.viewModelScope.launch(AppDispatchers.mainImmediateContext) {
        buildAppLists(viewModel, true, false)
    }
}

internal suspend fun checkNotEmpty(
    fragment: AppListFragment,
) {
    // With no items, no dialog is shown and nothing is refreshed; otherwise the dialog's result
    // decides whether to refresh.
    val notEmpty = if (fragment.items.isEmpty()) {
        false
    } else {
        val tip = fragment.getString(2131886988)
        val onConfirm: suspend () -> Unit = { fragment.applyChanges() }
        withContext(AppDispatchers.mainImmediateContext) {
            ConfirmDialog.show(fragment, tip, onConfirm)
        }
    }
    if (notEmpty) {
        fragment.listRefresher.refresh()
    }
}
