package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing of its own; the constructor passes source straight to ContinuationBase.
 */
public abstract class AdsRequestWrapper extends ContinuationBase {
    public AdsRequestWrapper(Continuation source) {
        super(source);
    }
}
