package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to pp0 and only passes the source to the parent constructor.
 */
public final class SdkAdLoaderWrapper extends pp0 {
    public SdkAdLoaderWrapper(rp0 source) {
        super(source);
    }
}
