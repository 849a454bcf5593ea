/*
 * Runs ToggleViewUpdater.refresh each time the activity reaches RESUMED and cancels it when the
 * activity drops below that state. LifecycleRepeatTask starts this loop as a raw coroutine.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun BaseMainActivity.observeResumed() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) { ToggleViewUpdater(this@observeResumed).refresh() }
}

/**
 * The block that BaseMainActivity launches in its lifecycle scope to run [observeResumed].
 */
class LifecycleRepeatTask(private val activity: BaseMainActivity, completion: Continuation<*>?) :
    SuspendInvoker {
    /**
     * Returns either a suspension marker or the result directly, as
     * startCoroutineUninterceptedOrReturn allows.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { activity.observeResumed() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
