/*
 * Resume point for WorkDataStore.readWorkData. invokeSuspend stores the result, sets the sign bit
 * of label, and calls readWorkData again with null and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class WorkDataReadContinuation extends ContinuationBase {
   public int label;
   public Object result;
   public String key;

   public WorkDataReadContinuation(Continuation completion) {
      super(completion);
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return WorkDataStore.readWorkData(null, this);
   }
}
