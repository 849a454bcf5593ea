/*
 * Abstract continuation type that only forwards its completion to ContinuationBase.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class AdResponseWrapper extends ContinuationBase {
  
	public AdResponseWrapper(Continuation source) {
		super(source);
	}

}
