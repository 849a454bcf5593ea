/*
 * Gates and runs the Play in-app review flow. requestReviewIfEligible checks the open count and
 * install age, then starts a coroutine tied to the activity's lifecycle. prefetchReviewInfo resets
 * the shared reviewInfo and isRequesting fields before asking for review info. requestReview
 * launches the dialog only when reviewInfo is set and isRequesting is false, and otherwise returns
 * false.
 */
package unnamed

import android.app.Activity
import android.text.format.DateUtils
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Helper for Google Play in-app review flows.
 */
internal object InAppReviewHelper {
    /**
     * Built once from the application context, or from the provider's context itself when that is
     * null.
     */
    @JvmField
    val reviewManager =
        ActivityProvider.getContext().run {
            ReviewManagerFactory.create(applicationContext ?: this)
        }
    @JvmField
    var reviewInfo: ReviewInfo? = null
    @JvmField
    var isRequesting = false

    /**
     * Request the Play in-app review dialog when criteria are met.
     *
     * @param activity Active window activity used to invoke the flow.
     * @param opens Current open count.
     */
    @JvmStatic
    fun requestReviewIfEligible(activity: BaseWindowActivity, opens: Int) {
        // It needs at least 10 opens and 14 days since install, and before day 30 it also needs 30
        // opens. For example, 20 opens on day 20 returns, while 20 opens on day 31 launches.
        if (opens < 10) {
            return
        }
        val nowMs = System.currentTimeMillis()
        val firstInstallMs = PackageUtils.getFirstInstallTime(activity)
        // A zero install time skips the review entirely.
        if (firstInstallMs == 0L) return
        if (nowMs - firstInstallMs < 14 * DateUtils.DAY_IN_MILLIS) {
            return
        }
        if (nowMs - firstInstallMs < 30 * DateUtils.DAY_IN_MILLIS) {
            if (opens < 30) {
                return
            }
        }
        launchReviewFlow(activity)
    }

    private fun launchReviewFlow(activity: BaseWindowActivity) {
        activity.launchInState(
            Lifecycle.State.CREATED,
            AppGroupExporter(2, null, 8) as suspend CoroutineScope.() -> Any?
        )
    }

    /**
     * Prefetch the in-app review info.
     */
    suspend fun prefetchReviewInfo(): Boolean {
        // Clearing reviewInfo and setting isRequesting first makes requestReview return false
        // while this request is outstanding.
        reviewInfo = null
        isRequesting = true
        return try {
            val request = reviewManager.requestReviewFlow()
            suspendCancellableCoroutine<Boolean> { cont ->
                request.addOnCompleteListener(TaskCompletionCallback(17, cont))
            }
        } catch (e: Throwable) {
            // Only the failure path resets isRequesting here; on success the result comes from the
            // completion listener.
            isRequesting = false
            false
        }
    }

    /**
     * Launch the Play in-app review dialog if available.
     */
    suspend fun requestReview(activity: Activity): Boolean {
        val info = reviewInfo
        if (info != null && !isRequesting && reviewInfo != null) {
            try {
                val flow = reviewManager.launchReviewFlow(activity, info)
                return suspendCancellableCoroutine<Boolean> { cont ->
                    flow.addOnCompleteListener(ReviewFlowCallback(cont))
                }
            } catch (e: Throwable) {
            }
        }
        // Reached when no info is ready, a request is pending, or launching threw, since that
        // exception is swallowed.
        return false
    }
}
