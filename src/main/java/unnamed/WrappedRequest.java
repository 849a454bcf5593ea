package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behavior; the request goes straight to the ContinuationBase constructor.
 */
public abstract class WrappedRequest extends ContinuationBase {
    public WrappedRequest(Continuation request) {
        super(request);
    }
}
