/*
 * Continuation state for StorageSizeCalculator.calculateSizes. invokeSuspend stores the resumed
 * result, sets the sign bit of label to mark a resumption, and calls calculateSizes again with
 * itself, so the call continues from its saved label.
 */
package unnamed;

public final class SuspendRestartState extends ContinuationBase {
    public int savedInt;
    public Object result;
    public int label;
    public final StorageSizeCalculator calculator;

    public SuspendRestartState(StorageSizeCalculator storageSizeCalculator, ContinuationBase continuationBase) {
        super(continuationBase);
        this.calculator = storageSizeCalculator;
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return StorageSizeCalculator.calculateSizes(this.calculator, null, this);
    }
}
