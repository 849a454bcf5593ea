package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Thin subclass that adds nothing; it only forwards its constructor argument to pp0.
 */
public final class AdWrapperB extends pp0 {
    public AdWrapperB(rp0 ad) {
        super(ad);
    }
}
