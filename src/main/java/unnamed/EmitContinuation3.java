/*
 * Resumable state for PrefsFlowMapper.emit. On resume it stores the result, sets the sign bit of
 * label and re-enters emit with a null value and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class EmitContinuation3 extends ContinuationBase {
    public Object result;
    public int label;
    public final PrefsFlowMapper mapper;

    public EmitContinuation3(PrefsFlowMapper prefsFlowMapper, Continuation continuation2) {
        super(continuation2);
        this.mapper = prefsFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
