package unnamed;

public final class SuspendingWrapper extends ContinuationBase {
   public Object result;
   public int label;
   public final AppOpenAdManager owner;

   public SuspendingWrapper(AppOpenAdManager owner, ContinuationBase completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit lets loadAd tell a resumption through this object from a fresh
      // call.
      this.label |= Integer.MIN_VALUE;
      return owner.loadAd(this);
   }
}
