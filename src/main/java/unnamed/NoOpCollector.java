/*
 * Flow collector that ignores every emitted value and returns Unit at once without suspending; a
 * shared INSTANCE is provided.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpCollector implements FlowCollector {
   public static final NoOpCollector INSTANCE = new NoOpCollector();

   @Override
   public final Object emit(Object ignoredValue, Continuation completion) {
      return UnitValue.INSTANCE;
   }
}
