package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no behaviour. It only passes the wrapped request to the superclass.
 */
public final class AdRequestWrapper4 extends pp0 {

    public AdRequestWrapper4(rp0 wrapped) {
        super(wrapped);
    }
}
