package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Passes the config straight to ContinuationBase and adds no state or behaviour.
 */
public abstract class AdRequestHolder2 extends ContinuationBase {
    public AdRequestHolder2(Continuation adRequestConfig) {
        super(adRequestConfig);
    }
}
