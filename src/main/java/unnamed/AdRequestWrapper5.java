package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing of its own; the request goes straight to ContinuationBase.
 */
public abstract class AdRequestWrapper5 extends ContinuationBase {
	
	public AdRequestWrapper5(Continuation request) {
        super(request);
    }
}
