package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Suspend blocks launched as `suspend CoroutineScope.() -> Any?`, chosen by [kind]. Kind 5 is a
 * ViewTreeListener's delayed visibility check ([value] is the check type: 1 a layout or scroll
 * change, 2 the host resumed, 3 the host paused or stopped): after the burst has settled, it
 * measures on the main thread how much of the tracked view is on screen and reports whether it is
 * visible to the tracker's callback, unless the tracker has stopped listening meanwhile. A paused
 * or stopped host shows nothing, so check type 3 reports it hidden.
 */
class SuspendBlock private constructor(
    @JvmField val value: Int,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : SuspendInvoker {

    constructor(value: Int, kind: Int, completion: Continuation<*>?, target: Any?) : this(value, kind, target)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    private suspend fun run(): Any? {
        when (kind) {
            5 -> checkVisibility(target as ViewTreeListener, value)
            else -> throw IllegalArgumentException("SuspendBlock kind $kind")
        }
        return UnitValue.INSTANCE
    }

    private suspend fun checkVisibility(tracker: ViewTreeListener, checkType: Int) {
        delay(CHECK_DELAY_MS)
        withContext(Dispatchers.Main) {
            if (!tracker.released) {
                val view = tracker.view
                val rect = tracker.visibleRect
                val visible = checkType != 3 && view.isShown && view.getGlobalVisibleRect(rect) && rect.width() > 0 && rect.height() > 0
                tracker.callback.onResult(tracker, visible)
            }
        }
    }

    companion object {
        const val CHECK_DELAY_MS = 100L
    }
}
