package unnamed;

public final class TaskQueue2 extends LocaleManager2 {
   /**
    * Shared default instance, constructed with the flag false.
    */
   public static final TaskQueue2 DEFAULT_INSTANCE = new TaskQueue2(false);

   public TaskQueue2(boolean flag) {
      super(flag);
   }

   /** Runs task on the main thread after the delay. */
   public final boolean postDelayed(Runnable task, long delayMillis) {
      return getHandler().postDelayed(task, delayMillis);
   }

   public final boolean postDelayed2(Runnable task, long delayMillis) {
      return postDelayed(task, delayMillis);
   }

   /** Runs task on the main thread as soon as it is free. */
   public final boolean submit(Runnable task) {
      return postDelayed(task, 0L);
   }

   /** Drops task if it has not run yet. */
   public final void cancel(Runnable task) {
      getHandler().removeCallbacks(task);
   }

   public final void removeCallbacks2(Runnable task) {
      cancel(task);
   }
}
