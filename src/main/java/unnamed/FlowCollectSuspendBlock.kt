/*
 * The collection runs as a coroutine started on the caller's completion. For each upstream value
 * it waits for the previous child to finish cancelling, then launches the next transform in the
 * given scope.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The scope block of ShapeCopyTask's collect: each upstream value cancels the transform still running
 * for the value before it, then starts the transform for the new value.
 */
class FlowCollectSuspend(
    val producer: ShapeCopyTask,
    val emitter: FlowCollector<Any?>,
    completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Any?>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = { collectLatest(scope) }
        // Starts the block without a dispatcher and returns either COROUTINE_SUSPENDED or its
        // result straight to the caller.
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun collectLatest(scope: CoroutineScope) {
        var previous: Job? = null
        producer.flow.collect(FlowCollector<Any?> { value: Any? ->
            previous?.let {
                it.cancel("A newer value came")
                // join waits until the cancelled transform has fully stopped, so its emissions
                // cannot interleave with those of the next value.
                it.join()
            }
            // UNDISPATCHED runs the transform on the current thread up to its first suspension
            // before the collector takes the next value.
            previous = scope.launch(start = CoroutineStart.UNDISPATCHED) {
                suspendCoroutineUninterceptedOrReturn<Any?> { producer.`this$0`.invoke(emitter, value, it) }
            }
        })
    }
}
