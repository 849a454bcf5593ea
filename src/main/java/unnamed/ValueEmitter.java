package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Both kinds behave alike; the thrown exception carries this emitter as its owner.
 */
public final class ValueEmitter implements Emitter {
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
        throw new FlowAbortedException(this);
      default:
        state.value = value;
        throw new FlowAbortedException(this);
    }
  }
}
