/*
 * Runs updateCountdownButton for a ButtonHolder as a coroutine. invoke builds a fresh task bound
 * to the scope and starts it, and invokeSuspend steps through label 0 (first call) and label 1
 * (resume after suspension). The holder's pendingTask is cleared when the countdown ends.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs the skip button's countdown (updateCountdownButton) in the start window's scope.
 */
public final class SkipCountdownTask extends AbstractLambda implements Function2 {
    public final ButtonHolder holder;
    public final int seconds;
    public int label;
    public Object scope;

    public SkipCountdownTask(ButtonHolder holder, int seconds, Continuation completion) {
        super(2, completion);
        this.holder = holder;
        this.seconds = seconds;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SkipCountdownTask task = new SkipCountdownTask(holder, seconds, completion);
        task.scope = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SkipCountdownTask) create(scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (label) {
            case 0:
                ResultUtils.unwrapFailure(result);
                // Set before the call so that a resume after suspension re-enters at case 1 rather
                // than starting the countdown again.
                label = 1;
                if (CountdownButtonUpdaterKt.updateCountdownButton((CoroutineScope) scope, holder, seconds, this)
                        == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultUtils.unwrapFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached both when the countdown returns without suspending and after its resume, so
        // pendingTask is cleared once either way.
        holder.pendingTask = null;
        return UnitValue.INSTANCE;
    }
}
