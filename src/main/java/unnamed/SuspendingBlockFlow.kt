/*
 * A Flow that pairs an upstream flow with a suspending block, in one of two modes chosen by which
 * constructor is called. The suppression is needed to use the internal SafeCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

/**
 * With [fieldCount] 0, [block] runs on a scoped emitter before [upstream] is collected;
 * with 1, [upstream] is collected through a collector that wraps [block].
 */
class SuspendingBlockFlow<T> : Flow<T> {
    @JvmField val fieldCount: Int
    @JvmField val upstream: Flow<T>
    @JvmField val block: suspend FlowCollector<T>.() -> Unit

    /**
     * The constructors differ only in argument order: upstream first selects mode 1.
     */
    constructor(upstream: Flow<T>, block: suspend FlowCollector<T>.() -> Unit) {
        fieldCount = 1
        this.upstream = upstream
        this.block = block
    }

    constructor(block: suspend FlowCollector<T>.() -> Unit, upstream: Flow<T>) {
        fieldCount = 0
        this.block = block
        this.upstream = upstream
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        if (fieldCount == 0) {
            val emitter = SafeCollector(collector, coroutineContext)
            try {
                block.invoke(emitter)
            } finally {
                // Runs even if block throws. The exception then propagates and upstream is never
                // collected.
                emitter.releaseIntercepted()
            }
            upstream.collect(collector)
        } else {
            upstream.collect(TakeWhileFlow(collector as FlowCollector<Any?>, block as suspend (Any?) -> Any?))
        }
    }
}
