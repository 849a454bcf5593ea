/*
 * Runs a fragment without a view that starts PreDrawScrollContinuation once it is resumed and acts
 * on the host's answer. obtain returns the fragment already registered under TAG, or adds a new
 * one with both argument flags set to false. start ignores repeated calls while started is set.
 * checkState asks a resumed IntParser host to read the fragment's state. A result of 1 clears
 * forced and started so start can run again, and a result of 2 launches ActivityResumeWaiter on
 * the main context.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import kotlinx.coroutines.delay

open class TaskWaitFragment : ActivityResultFragment() {
    @JvmField
    var pendingJob: DispatchingTransitionListener? = null
    @JvmField
    var forced = false
    @JvmField
    var started = false
    @JvmField
    var state = 0

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observes the host activity's lifecycle rather than the fragment's own lifecycle.
        activity?.lifecycle?.addObserver(HostLifecycleObserver(this))
        // obtain stores false here, so those fragments wait for an explicit start call.
        if (arguments?.getBoolean(RA_ARG_KEY, false) == true) {
            start(false)
        }
    }

    companion object {
        @JvmField
        val RA_ARG_KEY = TaskWaitFragment::class.java.name + ".ra"
        @JvmField
        val HT_ARG_KEY = TaskWaitFragment::class.java.name + ".ht"
        @JvmField
        val TAG: String = TaskWaitFragment::class.java.name

        @JvmStatic
        fun obtain(wnd: blBaseGgFrgWnd): TaskWaitFragment {
            val fm = wnd.supportFragmentManager
            val obj = fm.findFragmentByTag(TAG)
            // Reusing the fragment means repeated calls for one window share a single started
            // flag.
            if (obj is TaskWaitFragment) {
                return obj
            }
            val fragment = TaskWaitFragment()
            fragment.arguments = bundleOf(RA_ARG_KEY to false, HT_ARG_KEY to false)
            val ft = fm.beginTransaction()
            // Container id 0 adds the fragment without placing it in any view.
            ft.add(0, fragment, TAG)
            AppUtils.commitSafely(wnd, ft)
            return fragment
        }

        // Polls every 50 ms until the window has finished its enter animation or is resumed.
        @JvmStatic
        suspend fun awaitResumed(
            fragment: TaskWaitFragment,
            activity: FragmentActivity,
        ) {
            var activity: Activity = activity
            // A recreated blBaseGgFrgWnd returns at once without polling.
            if (activity !is blBaseGgFrgWnd || !activity.IsReCreated()) {
                // A blBaseGgFrgWnd waits for its enter animation to complete, another
                // LifecycleOwner waits for RESUMED, and any other activity does not wait.
                while (if (activity is blBaseGgFrgWnd) !activity.IsOnEnterAnimationCompleteCalled()
                    else if (activity is LifecycleOwner) !(activity.lifecycle as LifecycleRegistry).currentState
                        .isAtLeast(Lifecycle.State.RESUMED)
                    else false
                ) {
                    delay(50)
                }
                return
            }
        }

        @JvmStatic
        fun checkState(fragment: TaskWaitFragment) {
            val activity = fragment.activity
            // Starting at 1 sends every failed precondition (invalid window, null activity, host
            // not resumed, or host not an IntParser) to the reset branch.
            var r: Int = 1
            if ((FragmentWndActivity.IsWndInvalid(activity) || activity == null || !activity.lifecycle.currentState.isAtLeast(
                    Lifecycle.State.RESUMED
                ) || activity !is IntParser || (activity.read(
                    fragment, fragment.state,
                    !fragment.forced
                ).also { r = it }) != 0)
            ) {
                // When read returns 0, this branch is skipped, and results other than 1 or 2
                // change nothing.
                when (r) {
                    1 -> {
                        if (fragment.forced) {
                            fragment.forced = false
                        }
                        fragment.started = false
                    }

                    2 -> CoroutineLauncher.launch(
                        fragment.lifecycleScope,
                        AppDispatchers.mainContext,
                        0,
                        ActivityResumeWaiter(fragment, null, 0),
                        2
                    )
                }
                return
            }
        }
    }

    fun start(force: Boolean) {
        // A second call is ignored until checkState's reset branch clears started.
        if (started) {
            return
        }
        // The ht argument applies only to starts that are not forced.
        val htFlag = !force && arguments?.getBoolean(HT_ARG_KEY, false) == true
        state = 0
        forced = force
        started = true
        LifecycleLaunches.launchResumed(this, PreDrawScrollContinuation(this, htFlag, null))
    }
}
