package unnamed

class SafeFlowCollector private constructor(private val mode: Int, private val delegate: Emitter, private val state: ValueHolder2) : Emitter {
  constructor(flow: CollectingFlow, state: ValueHolder2, delegate: Emitter) : this(0, delegate, state)
  constructor(delegate: Emitter, state: ValueHolder2) : this(1, delegate, state)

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
