package unnamed;

import kotlin.coroutines.Continuation;


/**
 * ContinuationBase subclass that only passes its Continuation argument to super.
 */
public abstract class AdsBannerWrapper extends ContinuationBase {
    public AdsBannerWrapper(Continuation value) {
        super(value);
    }
}
