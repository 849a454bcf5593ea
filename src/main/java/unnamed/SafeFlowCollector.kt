package unnamed
import kotlinx.coroutines.flow.FlowCollector

class SafeFlowCollector private constructor(private val mode: Int, private val delegate: FlowCollector<Any?>, private val state: ValueHolder2) : FlowCollector<Any?> {
  constructor(flow: CollectingFlow, state: ValueHolder2, delegate: FlowCollector<Any?>) : this(0, delegate, state)
  constructor(delegate: FlowCollector<Any?>, state: ValueHolder2) : this(1, delegate, state)

  override suspend fun emit(value: Any?) {
    if (mode == 0) {
      // Skip a value equal to the last one passed on
      val current = state.value
      // While the holder still has the sentinel, the first value always passes.
      if (current !== SystemUtils.NULL_SENTINEL && current == value) return
      // Stored before emitting, so the value counts as seen even if downstream throws.
      state.value = value
      delegate.emit(value)
    } else {
      // Record a downstream failure before rethrowing it
      try {
        delegate.emit(value)
      } catch (error: Throwable) {
        state.value = error
        throw error
      }
    }
  }
}
