/*
 * Abstract continuation that passes its delegate straight to ContinuationBase.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class AdsLoaderWrapper extends ContinuationBase {
    public AdsLoaderWrapper(Continuation delegate) {
        super(delegate);
    }
}
