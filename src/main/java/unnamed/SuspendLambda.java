/*
 * Acts as a coroutine body with three modes that share one owner. create builds a fresh instance
 * with the same mode and owner, bound to the given continuation. invoke calls create and
 * immediately runs invokeSuspend with the unit value. invokeSuspend first passes the incoming
 * result to unwrapFailure; modes 0 and 1 then just return unit, while mode 2 also calls the
 * owner's update.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class SuspendLambda extends AbstractLambda implements SuspendInvoker {
    public final int mode;
    public final ObjectUtils owner;

    public SuspendLambda(ObjectUtils objectUtils, Continuation continuation2, int i) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation2);
        this.mode = i;
        this.owner = objectUtils;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ObjectUtils objectUtils = this.owner;
        switch (this.mode) {
            case 0:
                // The scope argument is not kept. Only the owner, the continuation and the mode
                // carry over to the new instance.
                return new SuspendLambda(objectUtils, continuation2, 0);
            case 1:
                return new SuspendLambda(objectUtils, continuation2, 1);
            default:
                return new SuspendLambda(objectUtils, continuation2, 2);
        }
    }

    @Override // unnamed.SuspendInvoker
    public final Object invoke(Object obj, Object obj2) {
        Object unit = UnitValue.INSTANCE;
        switch (this.mode) {
            case 0:
                // A new instance is made on each call, so each launch has its own continuation
                // state instead of reusing this one.
                SuspendLambda suspendLambda = (SuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
                unit = UnitValue.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            case 1:
                SuspendLambda suspendLambda2 = (SuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
                unit = UnitValue.INSTANCE;
                suspendLambda2.invokeSuspend(unit);
                return unit;
            default:
                SuspendLambda suspendLambda3 = (SuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
                unit = UnitValue.INSTANCE;
                suspendLambda3.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                ResultUtils.unwrapFailure(obj);
                return UnitValue.INSTANCE;
            case 1:
                ResultUtils.unwrapFailure(obj);
                return UnitValue.INSTANCE;
            default:
                ResultUtils.unwrapFailure(obj);
                // Only mode 2 does work beyond checking the incoming result.
                this.owner.update();
                return UnitValue.INSTANCE;
        }
    }
}
