package unnamed;

import kotlin.coroutines.Continuation;

public final class NoOpCollector implements Collector {
   public static final NoOpCollector INSTANCE = new NoOpCollector();

   /**
    * Discards every value and returns immediately, without suspending.
    */
   @Override
   public final Object emit(Object ignoredValue, Continuation completion) {
      return UnitValue.INSTANCE;
   }
}
