package unnamed;

import java.util.ArrayList;

public final class SuspendContinuation6 extends ContinuationBase {
   public int label;
   public final AppUtils outer;
   public AppUtils scope;
   public ArrayList pending;
   public int state;
   public Object result;

   public SuspendContinuation6(AppUtils outer, ContinuationBase completion) {
      super(completion);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of state before re-entering countInstalledAfterRetry with this continuation, so
      // that call resumes instead of starting over.
      this.state |= Integer.MIN_VALUE;
      return AppUtils.countInstalledAfterRetry(this.outer, null, this);
   }
}
