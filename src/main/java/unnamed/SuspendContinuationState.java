/*
 * Resume frame for InAppReviewHelper.INSTANCE.requestReview: each invokeSuspend stores the result,
 * sets the sign bit of flags while keeping the lower bits, and calls requestReview again, passing
 * itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuationState extends ContinuationBase {
   public SuspendContinuationState(Continuation continuation) {
      super(continuation);
   }

   public Object result;
   public Object savedState;
   public int flags;

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.flags |= Integer.MIN_VALUE;
      return InAppReviewHelper.INSTANCE.requestReview(null, this);
   }
}
