package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * The clear-cache windows' wrap-up from the app's tenth use on (BatchClearCacheWnd.updateUsageStats, kind 13):
 * the clear-cache Quick Settings tile is offered first (CoroutineTask kind 12, which answers whether it asked), and
 * the in-app review, which the other batch windows start, follows when no tile was offered.
 */
class UsageTask(private val wnd: Any, completion: Continuation<*>?, kind: Int) : SuspendInvoker {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { (scope as CoroutineScope).usageTask(wnd as BatchClearCacheWnd) })
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}

@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.usageTask(wnd: BatchClearCacheWnd) {
    val offered = withContext(AppDispatchers.mainImmediateContext, CoroutineTask(wnd, null, 12) as suspend CoroutineScope.() -> Any?)
    if (offered != true) {
        reviewFlowCoroutine(wnd)
    }
}
