package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Passes the config straight to ContinuationBase and adds no state or behaviour.
 */
public abstract class AdConfigHolder extends ContinuationBase {
    public AdConfigHolder(Continuation adRequestConfig) {
        super(adRequestConfig);
    }
}
