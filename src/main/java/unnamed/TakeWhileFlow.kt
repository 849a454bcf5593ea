/*
 * Forwards values to a downstream collector in one of two constructor-chosen modes: mode 0 passes
 * values while the predicate returns true and stops at the first false, and mode 1 runs the
 * lambda, then forwards.
 */
package unnamed
import kotlinx.coroutines.flow.FlowCollector

class TakeWhileFlow private constructor(private val mode: Int, private val delegate: FlowCollector<Any?>, private val predicate: suspend (Any?) -> Any?) : FlowCollector<Any?> {
  constructor(predicate: suspend (Any?) -> Any?, delegate: FlowCollector<Any?>) : this(0, delegate, predicate)
  constructor(delegate: FlowCollector<Any?>, predicate: suspend (Any?) -> Any?) : this(1, delegate, predicate)

  override suspend fun emit(value: Any?) {
    if (mode == 0) {
      if (predicate.invoke(value) as Boolean) {
        delegate.emit(value)
        return
      }
      // The first false ends collection by throwing, carrying this collector in the exception.
      throw FlowAbortException(this)
    } else {
      // Run the action for each value, then pass the value on
      predicate.invoke(value)
      delegate.emit(value)
    }
  }
}
