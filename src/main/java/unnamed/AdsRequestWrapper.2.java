package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase. It only forwards the Continuation builder.
 */
public final class AdsRequestWrapper extends ContinuationBase{
    public AdsRequestWrapper(Continuation builder) {
        super(builder);
    }
}
