package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no state or behaviour of its own; everything comes from pp0.
 */
public final class AdLoaderWrapper2 extends pp0 {

    public AdLoaderWrapper2(rp0 mixinDataWrapper) {
        super(mixinDataWrapper);
    }
}
