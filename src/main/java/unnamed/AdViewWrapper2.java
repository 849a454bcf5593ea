package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no state or behaviour of its own; everything comes from ContinuationBase.
 */
public abstract class AdViewWrapper2 extends ContinuationBase {

    public AdViewWrapper2(Continuation mixinDataWrapper) {
        super(mixinDataWrapper);
    }
}
