package unnamed;

public final class NonRetryingFuture extends NestedScopeCheck {

   @Override
   public final boolean shouldRetry(Throwable t) {
      return false;
   }

   public NonRetryingFuture(TaskHandle lifecycleOwner) {
      super(lifecycleOwner);
   }
}
