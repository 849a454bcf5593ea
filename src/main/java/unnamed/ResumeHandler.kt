package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Two suspend blocks. Kind 0 loads the app list with its sizes and resumes with the two flags of
 * the scan's FlagListener (the list changed, sizes are still pending). Kind 1 runs a broadcast
 * receiver's work after goAsync and finishes the broadcast when the work ends, however it ends.
 */
class ResumeHandler private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : SuspendInvoker {

    constructor(cache: PackageSizeCache, context: Context, completion: Continuation<*>?, kind: Int) :
        this(kind, cache, context, null)

    constructor(name: String, block: Function2<*, *, *>, pendingResult: BroadcastReceiver.PendingResult,
                completion: Continuation<*>?) : this(1, name, block, pendingResult)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { run(scope as CoroutineScope) }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(scope: CoroutineScope): Any? {
        if (kind == 0) {
            val cache = first as PackageSizeCache
            val context = second as Context
            return suspendCancellableCoroutine<Pair<Boolean, Boolean>> { cont ->
                cache.loadAllSizes(context) { changed, pending ->
                    if (cont.isActive) {
                        cont.resume(Pair(changed, pending))
                    }
                }
            }
        }
        val pendingResult = third as BroadcastReceiver.PendingResult
        try {
            (second as suspend CoroutineScope.() -> Any?).invoke(scope)
        } catch (e: Throwable) {
            AppLogger.logError(first as String, e)
            throw e
        } finally {
            pendingResult.finish()
        }
        return UnitValue.INSTANCE
    }
}
