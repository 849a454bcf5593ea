package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing of its own; the constructor passes source straight to pp0.
 */
public final class AdsRequestWrapper extends pp0 {
    public AdsRequestWrapper(rp0 source) {
        super(source);
    }
}
