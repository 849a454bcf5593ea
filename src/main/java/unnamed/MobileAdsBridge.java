package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Bridge class for the Google Mobile Ads SDK; all behaviour comes from ContinuationBase.
 */
public abstract class MobileAdsBridge extends ContinuationBase {

    /**
     * Passes the delegate straight to ContinuationBase and adds nothing else.
     */
    public MobileAdsBridge(Continuation delegate) {
        super(delegate);
    }
}
