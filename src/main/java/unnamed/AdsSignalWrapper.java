package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to its base; it only passes the delegate through.
 */
public final class AdsSignalWrapper extends ContinuationBase {
    public AdsSignalWrapper(Continuation delegate) {
        super(delegate);
    }
}
