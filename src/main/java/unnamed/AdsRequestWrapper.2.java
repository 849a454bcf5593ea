package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to pp0. It only forwards the rp0 builder.
 */
public final class AdsRequestWrapper extends pp0{
    public AdsRequestWrapper(rp0 builder) {
        super(builder);
    }
}
