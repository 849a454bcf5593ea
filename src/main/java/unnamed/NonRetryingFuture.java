/*
 * Job bound to a parent job whose childCancelled returns false, so it declines to handle any
 * child's cancellation cause.
 */
package unnamed;

import kotlinx.coroutines.Job;

public final class NonRetryingFuture extends NestedScopeCheck {

   @Override
   public final boolean childCancelled(Throwable t) {
      return false;
   }

   public NonRetryingFuture(Job lifecycleOwner) {
      super(lifecycleOwner);
   }
}
