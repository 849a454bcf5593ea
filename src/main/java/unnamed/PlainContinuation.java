package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase; only passes its Continuation argument to the super constructor.
 */
public abstract class PlainContinuation extends ContinuationBase {
	
	public PlainContinuation(final Continuation rp) {
		super(rp);
	}
	
}
