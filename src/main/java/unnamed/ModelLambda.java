package unnamed;

/**
 * Suspend blocks of the app's view models, told apart by kind. Kind 5 is AppsDataSource's
 * refresh, run inside the calling coroutine by runTask.
 */
public final class ModelLambda implements SuspendInvoker {
    public final int kind;
    public final Object target;

    public ModelLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ((AppsDataSource) target).onRefresh();
        return UnitValue.INSTANCE;
    }
}
