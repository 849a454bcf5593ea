package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Thin subclass that adds nothing; it only forwards its constructor argument to ContinuationBase.
 */
public abstract class AdWrapperB extends ContinuationBase {
    public AdWrapperB(Continuation ad) {
        super(ad);
    }
}
