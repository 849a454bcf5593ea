package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase beyond a constructor taking Continuation.
 */
public final class WrappedBridge extends ContinuationBase {
    public WrappedBridge(Continuation bridge) {
        super(bridge);
    }
}
