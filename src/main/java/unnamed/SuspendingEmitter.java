package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingEmitter implements FlowCollector {
   public final ScopedOwner source;

   public SuspendingEmitter(ScopedOwnerImpl source) {
      super();
      this.source = source;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Object result = this.source.emitTo(continuation, value);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }
}
