package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to pp0 and passes the source straight through.
 */
public final class AdsMobileRequestWrapper extends pp0 {
    public AdsMobileRequestWrapper(rp0 source) {
        super(source);
    }
}
