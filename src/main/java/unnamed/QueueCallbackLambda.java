package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The steps of a delayed task on its dispatcher, by kind: 0 runs the task (execute, then its stop
 * hook), 1 stops it after a cancellation, 2 is the last step on every path and has nothing left
 * to do for the task base.
 */
public final class QueueCallbackLambda implements SuspendInvoker {
    public final ObjectUtils task;
    public final int kind;

    public QueueCallbackLambda(ObjectUtils task, Continuation completion, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (kind) {
            case 0:
                task.run();
                break;
            case 1:
                task.onStop();
                break;
            default:
                break;
        }
        return UnitValue.INSTANCE;
    }
}
