/*
 * Acts as a flow collector whose behaviour is picked by kind. For kinds 0 to 2, each received
 * value goes to a task run on AppDispatchers.defaultContext. Then dispatchValue(false, true) is
 * called on a state of the view model held in target, and only after that is the task's result
 * emitted to the collector held in payload. Any other kind treats payload as a suspend predicate
 * and target as a holder that receives the first matching value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class SuspendEmitter(val kind: Int, val payload: Any?, val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val keyFn = this.target
                val emitter = this.payload
                // withContext suspends until the map task returns, so the loadingState call and
                // the emit below both happen after the result exists.
                val result = withContext(AppDispatchers.defaultContext, CoroutineTask(value as Map<*, *>, null, 4) as suspend CoroutineScope.() -> Any?)
                (keyFn as Transformer2).loadingState.dispatchValue(false, true)
                (emitter as FlowCollector<Any?>).emit(result)
            }
            1 -> {
                val lambda = this.target
                val fn = this.payload
                val source = value
                // Same sequence as kind 0, but with a list task built with last argument 0, and
                // the busyState of PackageStateViewModel is updated.
                val result = withContext(AppDispatchers.defaultContext, ListSuspendFunction(source as List<*>, null, 0) as suspend CoroutineScope.() -> Any?)
                (lambda as PackageStateViewModel).busyState.dispatchValue(false, true)
                (fn as FlowCollector<Any?>).emit(result)
            }
            2 -> {
                val flag = this.target
                val fn = this.payload
                val source = value
                // Differs from kind 1 only in the task's last constructor argument (1) and in
                // updating the enabled state of SizeHistogramViewModel.
                val result = withContext(AppDispatchers.defaultContext, ListSuspendFunction(source as List<*>, null, 1) as suspend CoroutineScope.() -> Any?)
                (flag as SizeHistogramViewModel).enabled.dispatchValue(false, true)
                (fn as FlowCollector<Any?>).emit(result)
            }
            else -> {
                val predicate = this.payload
                // A result that is not a Boolean throws ClassCastException; a false result drops
                // the value and lets collection continue.
                val result = (predicate as suspend (Any?) -> Any?).invoke(value) as Boolean
                if (result) {
                    // The value is stored before the abort is thrown, so it stays available once
                    // collection has stopped.
                    val holder = this.target
                    (holder as ValueHolder2).value = value
                    // Stops the collection once the predicate matches
                    throw FlowAbortException(this)
                }
            }
        }
    }
}
