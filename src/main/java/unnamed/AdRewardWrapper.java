package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no state or behaviour of its own; everything comes from pp0.
 */
public final class AdRewardWrapper extends pp0 {

    public AdRewardWrapper(rp0 mixinDataWrapper) {
        super(mixinDataWrapper);
    }
}
