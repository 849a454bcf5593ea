package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing; it only passes the request base to the parent constructor.
 */
public final class AdRequestBaseB extends pp0 {

    public AdRequestBaseB(rp0 requestBase) {
        super(requestBase);
    }

}
