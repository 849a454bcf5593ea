package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Passes the config straight to ContinuationBase and adds no state or behaviour.
 */
public final class ResponseHolder extends ContinuationBase {
    public ResponseHolder(Continuation adRequestConfig) {
        super(adRequestConfig);
    }
}
