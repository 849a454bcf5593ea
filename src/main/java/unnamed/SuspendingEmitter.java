/*
 * Flow collector that forwards each emitted value into a send channel. If send suspends, the
 * suspension marker is returned; otherwise Unit is returned in place of send's own result.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendingEmitter implements FlowCollector {
   public final SendChannel source;

   public SuspendingEmitter(SendChannel source) {
      super();
      this.source = source;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Object result = this.source.send(value, continuation);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
   }
}
