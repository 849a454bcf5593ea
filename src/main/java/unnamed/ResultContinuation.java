/*
 * Suspension state for WidgetSettingsRepository.readSettings: resuming records the result, sets
 * the sign bit of label, and calls readSettings again with this object.
 */
package unnamed;

public final class ResultContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public final WidgetSettingsRepository owner;

    public ResultContinuation(WidgetSettingsRepository owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.readSettings(this);
    }
}
