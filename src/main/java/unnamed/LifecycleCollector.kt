/*
 * Registers an activity's components in a shared set, attaches a lifecycle observer, then suspends
 * while a job reruns each time the activity reaches STARTED.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

suspend fun collectLifecycle(activity: FragmentActivity, stateSource: StateCheck, eventSink: InterstitialAdLoader) {
    val accessibilityDelegate = CommonUtils.addBackPressedCallback(activity, true, stateSource)
    val activityComponents = ActivityComponents(activity, eventSink, accessibilityDelegate)
    ScatterSetHolder.scatterSet.add(activityComponents)
    activity.lifecycle.addObserver(LifecycleCallbacks(0, activityComponents))
    // Suspends until the activity is destroyed, so the caller resumes only after teardown.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED, ResumableJob(activity, activityComponents, null, 0) as suspend CoroutineScope.() -> Unit)
}
