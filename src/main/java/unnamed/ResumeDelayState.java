/*
 * Saved state for a suspended WidgetSettingsRepository.setAppGroupId call; invokeSuspend records
 * the result, sets the sign bit of label and re-enters the call with 0L and itself.
 */
package unnamed;

public final class ResumeDelayState extends ContinuationBase {
   public long groupId;
   public Object result;
   public int label;
   public final WidgetSettingsRepository repository;

   public ResumeDelayState(WidgetSettingsRepository repository, ContinuationBase completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repository.setAppGroupId(0L, this);
   }
}
