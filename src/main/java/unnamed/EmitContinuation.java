/*
 * Saves state for a SafeFlowCollector emit call. invokeSuspend stores the resumed result, sets the
 * sign bit of label, and calls emit again with a null value and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationBase {
   public int label;
   public final SafeFlowCollector flow;
   public Object result;

   public EmitContinuation(SafeFlowCollector flow, Continuation completion) {
      super(completion);
      this.flow = flow;
   }

   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit(null, this);
   }
}
