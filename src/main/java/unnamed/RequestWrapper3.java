package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behaviour to ContinuationBase; it only forwards the Continuation argument.
 */
public abstract class RequestWrapper3 extends ContinuationBase {
    public RequestWrapper3(Continuation rp0Var) {
        super(rp0Var);
    }
}
