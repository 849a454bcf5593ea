package unnamed;

public interface SuspendAction2 extends SuspendFunction {
   /**
    * By default cont is not used and the Unit instance is returned.
    */
   default Object invokeWith(Continuation2 cont) {
      return UnitValue.INSTANCE;
   }

   Dispatcher getDispatcher();
}
