/*
 * Suspend function type exposing its dispatcher; by default invokeWith ignores the continuation
 * and returns UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public interface SuspendAction2 extends SuspendFunction {
   default Object invokeWith(Continuation cont) {
      return UnitValue.INSTANCE;
   }

   Dispatcher getDispatcher();
}
