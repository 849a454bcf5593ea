package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behaviour; all handling of the request is inherited from ContinuationBase.
 */
public abstract class SdkRequestWrapper extends ContinuationBase {
    public SdkRequestWrapper(Continuation request) {
        super(request);
    }
}
