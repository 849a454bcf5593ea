/*
 * invoke builds a fresh instance through create and runs its invokeSuspend at once, so none of
 * these blocks ever suspends. Kind 0 returns the MyAppsDb instance. Kind 1 and every other kind
 * return the unit value. In each kind the incoming result first passes through
 * ResultUtils.unwrapFailure.
 */
package unnamed;

import com.lorsaza.gphone.app2sd.group.MyAppsDb;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * One class serves five suspend blocks; kind picks the block in create, invoke and invokeSuspend,
 * so these three switches must stay in step. Kinds 2 and 3 are the library's
 * (LibrarySuspendLambdas).
 */
public final class MultiStepSuspendLambda extends AbstractLambda implements SuspendInvoker {
    public final int kind;

    public MultiStepSuspendLambda(int i, Continuation continuation2, int i2) {
        super(i, continuation2);
        this.kind = i2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        switch (this.kind) {
            case 0:
                // create ignores its object argument and gives the copy arity 2. Any kind other
                // than 0 or 1 is recreated as kind 4.
                return new MultiStepSuspendLambda(2, continuation2, 0);
            case 1:
                return new MultiStepSuspendLambda(2, continuation2, 1);
            default:
                return new MultiStepSuspendLambda(2, continuation2, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a CoroutineScope and the other kinds expect a UnitValue; an
                // argument of the wrong type throws ClassCastException.
                return ((MultiStepSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                return ((MultiStepSuspendLambda) create((UnitValue) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            default:
                return ((MultiStepSuspendLambda) create((UnitValue) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                ResultUtils.unwrapFailure(obj);
                // Returns the MyAppsDb instance directly as the block's result.
                return MyAppsDb.getInstance();
            case 1:
                ResultUtils.unwrapFailure(obj);
                return unitValue;
            default:
                ResultUtils.unwrapFailure(obj);
                return unitValue;
        }
    }
}
