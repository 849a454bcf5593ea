package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Passes the Continuation request straight to the superclass; adds no behavior.
 */
public abstract class AdRequestWrapper extends ContinuationBase {
    public AdRequestWrapper(Continuation request) {
        super(request);
    }
}
