/*
 * Abstract ContinuationBase subclass that only passes the wrapped continuation on.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class AdRequestWrapper4 extends ContinuationBase {

    public AdRequestWrapper4(Continuation wrapped) {
        super(wrapped);
    }
}
