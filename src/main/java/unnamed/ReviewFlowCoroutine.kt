package unnamed

import android.app.Activity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The in-app review flow that a window starts once its batch of apps is done; the review
 * information was fetched ahead (InAppReviewHelper.requestReviewIfEligible).
 */
class ReviewFlowCoroutine(private val activity: Activity, completion: Continuation<*>?) : SuspendInvoker {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { InAppReviewHelper.requestReview(activity) }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
