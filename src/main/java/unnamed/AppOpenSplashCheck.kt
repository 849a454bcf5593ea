/*
 * Runs the splash window's app-open ad step: after 800 ms, if the coroutine is still active and
 * the activity is RESUMED, it asks AppOpenAdManager to show the ad. When that succeeds, the window
 * is finished once the manager's showingState turns false, and every other branch finishes it at
 * once. invoke starts check as a suspend lambda directly on the supplied continuation.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lorsaza.gphone.app2sd.misc.AdAppOpenSplashWnd
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AppOpenSplashCheck(private val activity: Activity, private val wnd: AdAppOpenSplashWnd) : SuspendInvoker {

    /** The form that CoroutineTask launches: the check as the coroutine's body. */
    constructor(activity: Activity, wnd: AdAppOpenSplashWnd, completion: Continuation<*>?) : this(activity, wnd)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { (scope as CoroutineScope).check() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    suspend fun CoroutineScope.check() {
        delay(800)
        if (isActive) {
            val scope = activity as LifecycleOwner
            // make sure that window state is RESUMED
            if ((scope.lifecycle as LifecycleRegistry).currentState == Lifecycle.State.RESUMED) {
                val mgr = AdConfig.appOpenManager
                if (AppOpenAdManager.tryShowAd(mgr, activity)) {
                    // Bound to the activity's lifecycle, this observer keeps the window open until
                    // the manager reports the ad is no longer showing.
                    mgr.showingState.observe(
                        scope,
                        ObserverWrapper({ v ->
                            if (v == false) {
                                wnd.finish()
                            }
                        }, 1)
                    )
                } else {
                    wnd.finish()
                }
            } else {
                wnd.finish()
            }
        } else {
            wnd.finish()
        }
    }
}
