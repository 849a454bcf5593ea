/*
 * Abstract ContinuationBase subclass that only passes its base continuation up.
 */
package unnamed;

import kotlin.coroutines.Continuation;


public abstract class AdWrapper extends ContinuationBase {

    public AdWrapper(Continuation base) {
        super(base);
    }
}
