/*
 * Abstract continuation base that only forwards the completion continuation to ContinuationBase.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class AdRequestBaseA extends ContinuationBase {

    public AdRequestBaseA(Continuation requestBase) {
        super(requestBase);
    }

}
