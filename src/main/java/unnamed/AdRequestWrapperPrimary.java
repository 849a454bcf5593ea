package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behaviour of its own; everything comes from ContinuationBase built with the session.
 */
public abstract class AdRequestWrapperPrimary extends ContinuationBase {

    public AdRequestWrapperPrimary(Continuation requestSession) {
        super(requestSession);
    }
}
