package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behaviour to ContinuationBase; it only forwards the Continuation argument.
 */
public abstract class ResponseWrapper extends ContinuationBase {
    public ResponseWrapper(Continuation rp0Var) {
        super(rp0Var);
    }
}
