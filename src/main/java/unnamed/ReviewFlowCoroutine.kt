package unnamed

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.reviewFlowCoroutine(activity: FragmentActivity) {
    // wait while the review info is still being requested
    while (InAppReviewHelper.isRequesting && isActive) {
        delay(50L)
    }
    // Still requesting here means the scope was cancelled during the wait.
    if (InAppReviewHelper.isRequesting || InAppReviewHelper.reviewInfo == null) {
        return
    }
    if (isActive) {
        // Waits 3 seconds before launching the review flow on the main thread.
        delay(3 * 1000L)
    }
    if (isActive) {
        withContext(AppDispatchers.mainImmediateContext) {
            repeatOnLifecycle(activity) { InAppReviewHelper.requestReview(activity) }
        }
    }
}
