package unnamed;

import kotlin.coroutines.Continuation;


/**
 * Adds nothing to ContinuationBase; sdkParams goes straight to its constructor.
 */
public abstract class AdSdkWrapper extends ContinuationBase {
    public AdSdkWrapper(Continuation sdkParams) {
        super(sdkParams);
    }
}
