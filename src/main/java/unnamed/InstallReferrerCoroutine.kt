package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The block that the application launches at start (kind 7) to report the install referrer once it
 * changed.
 */
class InstallReferrerCoroutine(private val context: Context, completion: Continuation<*>?, private val kind: Int) :
    SuspendInvoker {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend {
            InstallReferrerHelper.reportInstallIfChanged(context)
            UnitValue.INSTANCE
        }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
