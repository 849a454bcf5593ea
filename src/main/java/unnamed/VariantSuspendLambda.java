/*
 * Suspend lambda whose two variants, chosen by the third constructor argument, both finish at once
 * with Unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class VariantSuspendLambda extends AbstractLambda implements UnaryFunction {
    public final int variant;

    /**
     * The first argument is the arity passed to AbstractLambda. The third picks the variant, and
     * any value other than 0 takes the default branch.
     */
    public VariantSuspendLambda(int i, Continuation continuation2, int i2) {
        super(i, continuation2);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.variant) {
            case 0: {
                Continuation continuation2 = (Continuation) obj;
                new VariantSuspendLambda(1, continuation2, 0);
                ResultUtils.unwrapFailure(unit);
                return unit;
            }
            default: {
                Continuation continuation2 = (Continuation) obj;
                new VariantSuspendLambda(1, continuation2, 1);
                ResultUtils.unwrapFailure(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Both branches check the resumed result through ResultUtils.unwrapFailure and return
        // Unit, so the variant only selects which case runs.
        switch (this.variant) {
            case 0:
                ResultUtils.unwrapFailure(obj);
                return UnitValue.INSTANCE;
            default:
                ResultUtils.unwrapFailure(obj);
                return UnitValue.INSTANCE;
        }
    }
}
