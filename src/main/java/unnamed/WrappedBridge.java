package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase beyond a constructor taking Continuation.
 */
public abstract class WrappedBridge extends ContinuationBase {
    public WrappedBridge(Continuation bridge) {
        super(bridge);
    }
}
