package unnamed;

import kotlin.coroutines.Continuation;


public abstract class SdkWrapper extends ContinuationBase {
    /**
     * Passes its argument straight to ContinuationBase and adds no behaviour.
     */
    public SdkWrapper(final Continuation Continuation) {
        super(Continuation);
    }
}
