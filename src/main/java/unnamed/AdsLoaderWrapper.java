package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to its base; it only passes the delegate through.
 */
public final class AdsLoaderWrapper extends pp0 {
    public AdsLoaderWrapper(rp0 delegate) {
        super(delegate);
    }
}
