package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Passes the config straight to ContinuationBase and adds no state or behaviour.
 */
public abstract class ResponseHolder extends ContinuationBase {
    public ResponseHolder(Continuation adRequestConfig) {
        super(adRequestConfig);
    }
}
