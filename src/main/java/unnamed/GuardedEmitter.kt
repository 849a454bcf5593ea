/*
 * Implements two flow collectors in one class, picked by constructor and told apart by kind. Kind
 * 0 drops values while the predicate returns true, keeping the switch in a shared BooleanHolder.
 * Kind 1 emits each value downstream inside the given context without dispatching. The fields
 * first, second and action mean different things for each kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlin.coroutines.CoroutineContext

class GuardedEmitter : FlowCollector<Any?> {
    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val action: suspend (Any?) -> Any?

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        kind = 1
        first = context
        // The number of elements in the context is handed to withContextUndispatched as its third
        // argument.
        second = context.fold(0) { count, _ -> count + 1 }
        action = { value -> downstream.emit(value) }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val holder = first as BooleanHolder
                if (holder.value) {
                    (second as FlowCollector<Any?>).emit(value)
                    return
                }
                // Values are dropped while the predicate holds; from the first miss on, all pass.
                if (action(value) as Boolean) {
                    return
                }
                // The flag is set before emitting, so later calls skip the predicate.
                holder.value = true
                (second as FlowCollector<Any?>).emit(value)
            }
            else -> {
                withContextUndispatched(first as CoroutineContext, value, second, action)
            }
        }
    }

    constructor(holder: BooleanHolder, downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Any?) {
        kind = 0
        first = holder
        second = downstream
        action = predicate
    }
}
