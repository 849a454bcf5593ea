package unnamed;

/**
 * The condition that a wait polls, by kind: 1 holds while the package size cache is loading.
 */
public final class TaskRunnerBlock implements ResultSupplier {
    public final Object target;
    public final int kind;

    public TaskRunnerBlock(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return ((PackageSizeCache) target).loading;
    }
}
