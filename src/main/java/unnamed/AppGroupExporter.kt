package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

/**
 * Blocks without captured values, by kind: 5 updates every placed widget (after a package
 * change), 8 fetches the in-app review information ahead of the
 * review flow, 9 stores the session counters of the application after a session ended.
 */
class AppGroupExporter(arity: Int, completion: Continuation<*>?, private val kind: Int) : SuspendInvoker {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    private suspend fun run(): Any? {
        when (kind) {
            5 -> BaseApplication2.refreshWidgets(BaseApplication2.instance, null)
            8 -> InAppReviewHelper.prefetchReviewInfo()
            9 -> withContext(AppDispatchers.ioContext) {
                BaseApplication.instance.saveSession()
            }
        }
        return UnitValue.INSTANCE
    }
}
