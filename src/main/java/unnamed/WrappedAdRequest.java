package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase beyond passing the Continuation source to its constructor.
 */
public abstract class WrappedAdRequest extends ContinuationBase {
    public WrappedAdRequest(Continuation source) {
        super(source);
    }
}
