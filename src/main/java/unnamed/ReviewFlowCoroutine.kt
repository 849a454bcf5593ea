package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The in-app review flow that a window starts once its batch of apps is done; the review
 * information was fetched ahead (InAppReviewHelper.requestReviewIfEligible).
 */
class ReviewFlowCoroutine(private val activity: Activity, completion: Continuation<*>?) : SuspendInvoker {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { (scope as CoroutineScope).reviewFlowCoroutine(activity as FragmentActivity) })
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}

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
        // The flow is launched once the window is resumed.
        withContext(AppDispatchers.mainImmediateContext) { repeatOnLifecycle(activity) { InAppReviewHelper.requestReview(activity) } }
    }
}
