package unnamed;

import kotlin.coroutines.Continuation;


/**
 * ContinuationBase subclass that only passes its Continuation argument to super.
 */
public abstract class AdDelegate extends ContinuationBase {
    public AdDelegate(Continuation params) {
        super(params);
    }
}
