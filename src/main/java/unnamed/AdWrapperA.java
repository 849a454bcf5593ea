package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Thin subclass that adds nothing; it only forwards its constructor argument to ContinuationBase.
 */
public abstract class AdWrapperA extends ContinuationBase {
    public AdWrapperA(Continuation placement) {
        super(placement);
    }
}
