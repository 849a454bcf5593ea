/*
 * Saved state for a suspended UsageDao_Impl.getLatestRecord call; resuming stores the result,
 * flags label with its sign bit and calls getLatestRecord again with itself.
 */
package unnamed;

public final class ResumeState extends ContinuationBase {
   public int label;
   public Object result;
   public final UsageDao_Impl dao;

   public ResumeState(UsageDao_Impl dao, ContinuationBase completion) {
      super(completion);
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.dao.getLatestRecord(this);
   }
}
