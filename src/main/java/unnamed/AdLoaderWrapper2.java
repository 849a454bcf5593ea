package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds no state or behaviour of its own; everything comes from ContinuationBase.
 */
public abstract class AdLoaderWrapper2 extends ContinuationBase {

    public AdLoaderWrapper2(Continuation mixinDataWrapper) {
        super(mixinDataWrapper);
    }
}
