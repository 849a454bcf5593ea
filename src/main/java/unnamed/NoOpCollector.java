package unnamed;

public final class NoOpCollector implements Collector {
   public static final NoOpCollector INSTANCE = new NoOpCollector();

   /**
    * Discards every value and returns immediately, without suspending.
    */
   @Override
   public final Object emit(Object ignoredValue, Continuation2 completion) {
      return UnitValue.INSTANCE;
   }
}
