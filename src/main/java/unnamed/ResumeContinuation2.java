/*
 * Continuation state for BaseApplication2.refreshWidgets: each resume stores the result, sets the
 * sign bit of label, and calls refreshWidgets again with this object.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
   public int label;
   public Object result;
   public final BaseApplication2 outer;

   public ResumeContinuation2(BaseApplication2 outer, ContinuationBase completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return BaseApplication2.refreshWidgets(this.outer, this);
   }
}
