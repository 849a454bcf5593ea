package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no behaviour of its own; everything comes from ContinuationBase built with the session.
 */
public abstract class AdRequestWrapperSecondary extends ContinuationBase {

    public AdRequestWrapperSecondary(Continuation requestSession) {
        super(requestSession);
    }
}
