/*
 * Abstract continuation base that only forwards the completion continuation to ContinuationBase.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class AdRequestBaseB extends ContinuationBase {

    public AdRequestBaseB(Continuation requestBase) {
        super(requestBase);
    }

}
