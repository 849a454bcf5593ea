package unnamed;

public final class TaskQueue2 extends LocaleManager2 {
   /**
    * Shared default instance, constructed with the flag false.
    */
   public static final TaskQueue2 DEFAULT_INSTANCE = new TaskQueue2(false);

   public TaskQueue2(boolean flag) {
      super(flag);
   }
}
