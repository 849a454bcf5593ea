package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase and only passes the source to the parent constructor.
 */
public abstract class SdkAdLoaderWrapper extends ContinuationBase {
    public SdkAdLoaderWrapper(Continuation source) {
        super(source);
    }
}
