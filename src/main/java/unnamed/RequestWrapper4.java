package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase; it only passes the request to the parent constructor.
 */
public abstract class RequestWrapper4 extends ContinuationBase {

    public RequestWrapper4(Continuation request) {
        super(request);
    }
}
