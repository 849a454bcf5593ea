/*
 * Flow collector that captures a single emitted value into ValueHolder2. Emit stores the value and
 * then throws FlowAbortException carrying this collector, so it never returns normally. Both kind
 * branches behave identically.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ValueEmitter implements FlowCollector {
  public final int kind;
  public final ValueHolder2 state;

  public ValueEmitter(int kind, ValueHolder2 state) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    int kind = this.kind;
    ValueHolder2 state = this.state;
    // Stores the value and aborts the collection after the first element.
    switch (kind) {
      case 0:
        state.value = value;
        throw new FlowAbortException(this);
      default:
        state.value = value;
        throw new FlowAbortException(this);
    }
  }
}
