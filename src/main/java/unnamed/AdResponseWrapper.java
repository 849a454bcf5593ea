package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Passes the source straight to the base class.
 */
public final class AdResponseWrapper extends ContinuationBase {
  
	public AdResponseWrapper(Continuation source) {
		super(source);
	}

}
