package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The block that runs an application task in the context it is started with (io), by kind: 1
 * runs it once and gives Unit.
 */
public final class AppEnvJobBlock implements SuspendInvoker {
    public final Runnable task;
    public final int kind;

    public AppEnvJobBlock(BaseApplication2 app, Runnable task, Continuation completion, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        task.run();
        return UnitValue.INSTANCE;
    }
}
