package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase; only passes its Continuation argument to the super constructor.
 */
public final class ThrowableWrapper extends ContinuationBase {
	
	public ThrowableWrapper(final Continuation rp) {
		super(rp);
	}
	
}
