package unnamed;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambdaBase extends RestrictedCoroutine implements ArityAware {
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
        // With no completion, LambdaFormatter builds the text; otherwise the parent's toString is
        // used.
        if (this.getCompletion() == null) {
            string = LambdaFormatter.format(this);
        } else {
            string = super.toString();
        }
        return string;
    }
}
