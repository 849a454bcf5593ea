package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase; the argument goes straight to its constructor.
 */
public abstract class RequestWrapper2 extends ContinuationBase{
    public RequestWrapper2(Continuation rp0Var) {
        super(rp0Var);
    }
}
