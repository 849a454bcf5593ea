/*
 * Collects the upstream flow in one of several ways, chosen by caseId, with helper cast to
 * whatever type that case needs; a mismatched helper fails with ClassCastException once collection
 * starts. Cases 0 to 2 wrap the collector in a SuspendEmitter tagged with the case number. Cases 3
 * and 4 handle upstream errors, case 5 wraps the collector with a fresh BooleanHolder, and any
 * other value can end collection early by throwing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.catchImpl
import kotlin.coroutines.coroutineContext

class FlowCollectWrapper(
    val upstream: Flow<Any?>,
    val helper: Any?,
    val caseId: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (caseId) {
            0 -> upstream.collect(SuspendEmitter(0, collector, helper as Transformer2))
            1 -> upstream.collect(SuspendEmitter(1, collector, helper as PackageStateViewModel))
            2 -> upstream.collect(SuspendEmitter(2, collector, helper as SizeHistogramViewModel))
            3 -> {
                // catchImpl returns only an exception thrown by upstream, or null when upstream
                // completes, so errors thrown downstream in the collector are not passed to the
                // handler.
                val error = upstream.catchImpl(collector)
                if (error != null) {
                    (helper as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                        .invoke(collector, error)
                }
            }
            4 -> {
                var attempt = 0L
                var error = upstream.catchImpl(collector)
                while (error != null) {
                    // Example: the first failure calls helper with attempt 0; if it returns true,
                    // collection restarts and the next failure passes attempt 1; the first false
                    // rethrows that failure.
                    val shouldRetry = (helper as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean)
                        .invoke(collector, error, attempt)
                    if (!shouldRetry) throw error
                    attempt++
                    error = upstream.catchImpl(collector)
                }
            }
            5 -> {
                val errorHolder = BooleanHolder()
                upstream.collect(GuardedEmitter(errorHolder, collector, helper as suspend (Any?) -> Any?))
            }
            else -> {
                val emitter = TakeWhileFlow(helper as suspend (Any?) -> Any?, collector)
                try {
                    (upstream as SuspendingBlockFlow<Any?>).collect(emitter)
                } catch (abort: FlowAbortException) {
                    // The abort is swallowed only when this emitter threw it; an abort from
                    // another emitter is rethrown so that the other flow also stops.
                    if (abort.value != emitter) {
                        throw abort
                    } else {
                        AppStorageUtils.throwIfCancelled(coroutineContext)
                    }
                }
            }
        }
    }
}
