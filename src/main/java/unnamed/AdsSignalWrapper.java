/*
 * Abstract continuation that passes its delegate straight to ContinuationBase.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class AdsSignalWrapper extends ContinuationBase {
    public AdsSignalWrapper(Continuation delegate) {
        super(delegate);
    }
}
