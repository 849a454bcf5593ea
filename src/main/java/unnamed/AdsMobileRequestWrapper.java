package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase and passes the source straight through.
 */
public abstract class AdsMobileRequestWrapper extends ContinuationBase {
    public AdsMobileRequestWrapper(Continuation source) {
        super(source);
    }
}
