package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no state or behaviour of its own; everything comes from ContinuationBase.
 */
public abstract class AdRewardWrapper extends ContinuationBase {

    public AdRewardWrapper(Continuation mixinDataWrapper) {
        super(mixinDataWrapper);
    }
}
