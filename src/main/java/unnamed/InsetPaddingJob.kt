package unnamed

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.awaitCancellation

/**
 * While it runs, the window's insets also pad the fragment's list (a window with a transparent
 * navigation bar hands its insets to the handlers in m_oAddExtraSpaces).
 */
class InsetPaddingJob(
    private val fragment: AppCacheListFrg,
    private val padder: InsetsHandler,
    completion: Continuation<*>?,
) : SuspendInvoker {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    suspend fun run() {
        val wnd = fragment.activity as? blBaseGgFrgWnd ?: return
        wnd.m_oAddExtraSpaces.add(padder)
        try {
            awaitCancellation()
        } finally {
            wnd.m_oAddExtraSpaces.remove(padder)
        }
    }
}
