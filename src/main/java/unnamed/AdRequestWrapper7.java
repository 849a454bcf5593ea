package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no behaviour; only passes the loader to the pp0 constructor.
 */
public final class AdRequestWrapper7 extends pp0 {
    public AdRequestWrapper7(rp0 loader) {
        super(loader);
    }
}
