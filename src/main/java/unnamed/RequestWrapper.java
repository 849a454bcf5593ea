package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behaviour of its own; it only passes completion to ContinuationBase.
 */
public final class RequestWrapper extends ContinuationBase {
    public RequestWrapper(Continuation completion) {
        super(completion);
    }
}
