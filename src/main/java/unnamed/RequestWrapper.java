package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behaviour of its own; it only passes completion to ContinuationBase.
 */
public abstract class RequestWrapper extends ContinuationBase {
    public RequestWrapper(Continuation completion) {
        super(completion);
    }
}
