package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behavior; the request goes straight to the ContinuationBase constructor.
 */
public final class WrappedRequest extends ContinuationBase {
    public WrappedRequest(Continuation request) {
        super(request);
    }
}
