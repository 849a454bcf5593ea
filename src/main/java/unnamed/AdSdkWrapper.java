package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to pp0; sdkParams goes straight to its constructor.
 */
public final class AdSdkWrapper extends pp0 {
    public AdSdkWrapper(rp0 sdkParams) {
        super(sdkParams);
    }
}
