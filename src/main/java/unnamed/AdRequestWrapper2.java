/*
 * Abstract ContinuationBase subclass whose constructor only passes its continuation up.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class AdRequestWrapper2 extends ContinuationBase {
	
	public AdRequestWrapper2(Continuation adRequest) {
		super(adRequest);
	}

}
