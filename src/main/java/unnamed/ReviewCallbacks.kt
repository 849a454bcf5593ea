package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Ends a review-info fetch of InAppReviewHelper: keeps the info when the fetch succeeded and
 * resumes the waiting coroutine with whether it did.
 */
class TaskCompletionCallback(kind: Int, private val cont: CancellableContinuation<Boolean>) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        val ok = task.isSuccessful
        if (ok) {
            InAppReviewHelper.reviewInfo = task.result
        }
        InAppReviewHelper.isRequesting = false
        if (cont.isActive) {
            cont.resume(ok)
        }
    }
}

/**
 * Ends a review flow of InAppReviewHelper: resumes the waiting coroutine with whether it ran.
 */
class ReviewFlowCallback(private val cont: CancellableContinuation<Boolean>) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (cont.isActive) {
            cont.resume(task.isSuccessful)
        }
    }
}
