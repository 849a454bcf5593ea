package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behaviour; only passes the loader to the ContinuationBase constructor.
 */
public abstract class AdRequestWrapper7 extends ContinuationBase {
    public AdRequestWrapper7(Continuation loader) {
        super(loader);
    }
}
