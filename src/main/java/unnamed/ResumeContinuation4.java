/*
 * Holds the state of WidgetSettingsRepository.setFilter between suspensions. On resume it stores
 * the result, sets label's sign bit and calls owner.setFilter again with this continuation.
 */
package unnamed;

public final class ResumeContinuation4 extends ContinuationBase {

    public String text;

    public Object result;

    public int label;

    public final WidgetSettingsRepository owner;

    public ResumeContinuation4(WidgetSettingsRepository widgetSettingsRepository, ContinuationBase continuation) {
        super(continuation);
        this.owner = widgetSettingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setFilter(null, this);
    }
}
