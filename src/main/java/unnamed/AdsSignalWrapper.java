package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to its base; it only passes the delegate through.
 */
public final class AdsSignalWrapper extends pp0 {
    public AdsSignalWrapper(rp0 delegate) {
        super(delegate);
    }
}
