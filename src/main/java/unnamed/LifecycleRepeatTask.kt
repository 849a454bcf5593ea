package unnamed

import android.view.View
import androidx.concurrent.futures.await
import androidx.core.content.PackageManagerCompat
import androidx.core.content.UnusedAppRestrictionsConstants
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun BaseMainActivity.observeResumed() {
    // Reruns the update on each resume; cancelled when the activity leaves RESUMED.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // The banner that leads to the setting shows while unused apps may lose their permissions.
        val status = PackageManagerCompat.getUnusedAppRestrictionsStatus(this@observeResumed).await()
        contentLayout.visibility = when (status) {
            UnusedAppRestrictionsConstants.API_30_BACKPORT, UnusedAppRestrictionsConstants.API_30,
            UnusedAppRestrictionsConstants.API_31 -> View.VISIBLE
            else -> View.GONE
        }
    }
}

/**
 * The block that BaseMainActivity launches in its lifecycle scope to run [observeResumed].
 */
class LifecycleRepeatTask(private val activity: BaseMainActivity, completion: Continuation<*>?) :
    SuspendInvoker {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { activity.observeResumed() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
