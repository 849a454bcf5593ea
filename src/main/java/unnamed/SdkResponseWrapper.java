package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Passes the Continuation response straight to the ContinuationBase constructor and adds nothing else.
 */
public abstract class SdkResponseWrapper extends ContinuationBase {
    public SdkResponseWrapper(Continuation sdkResponse) {
        super(sdkResponse);
    }
}
