/*
 * Base for suspend lambdas built on RestrictedCoroutine; it stores the arity given by subclasses
 * (2 for RequestPinWidgetCoroutine) and returns it from getArity for FunctionBase.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambdaBase extends RestrictedCoroutine implements FunctionBase {
    public final int arity;

    public SuspendLambdaBase(int arity, Continuation continuation2) {
        super(continuation2);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        String string;
        // With no completion, the lambda is rendered as text; otherwise the parent's toString is
        // used.
        if (this.getCompletion() == null) {
            string = Reflection.renderLambdaToString(this);
        } else {
            string = super.toString();
        }
        return string;
    }
}
