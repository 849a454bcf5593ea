/*
 * A suspending block for a mapping flow, written as a resumable state machine. Label 0 runs the
 * transform on value, label 1 resumes with the transform's result, and label 2 resumes after the
 * emit. Either call may suspend. In that case COROUTINE_SUSPENDED is returned, and the
 * continuation later re-enters invokeSuspend at the saved label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The block of a mapping flow: for each value, the transform's result is emitted to the collector.
 * invoke takes the collector, the value and the continuation.
 */
public final class EmitCollector extends AbstractLambda implements TriFunction {
    public final SuspendInvoker transform;
    public FlowCollector collector;
    public Object value;
    public int label;

    public EmitCollector(SuspendInvoker transform, Continuation completion) {
        super(3, completion);
        this.transform = transform;
    }

    @Override
    public final Object invoke(Object collector, Object value, Object completion) {
        // A fresh instance for each value keeps label, collector and value private to that call,
        // so repeated invocations share no state.
        EmitCollector block = new EmitCollector(this.transform, (Continuation) completion);
        block.collector = (FlowCollector) collector;
        block.value = value;
        return block.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultUtils.unwrapFailure(result);
                // Set before the transform is called, so that a later resume lands in case 1 with
                // the transform's result.
                this.label = 1;
                result = this.transform.invoke(this.value, this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultUtils.unwrapFailure(result);
                break;
            case 2:
                ResultUtils.unwrapFailure(result);
                return UnitValue.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The same holds for emit: a resume after a suspended emit reaches case 2 and finishes
        // with Unit.
        this.label = 2;
        if (this.collector.emit(result, this) == suspended) {
            return suspended;
        }
        return UnitValue.INSTANCE;
    }
}
