package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behaviour; only passes the loader to the ContinuationBase constructor.
 */
public abstract class AdLoaderWrapper3 extends ContinuationBase {
    public AdLoaderWrapper3(Continuation loader) {
        super(loader);
    }
}
