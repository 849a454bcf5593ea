package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun BaseMainActivity.observeResumed() {
    // Reruns the update on each resume; cancelled when the activity leaves RESUMED.
    repeatOnLifecycle(Lifecycle.State.RESUMED) { viewModel.updateViewState(::Pair) }
}
