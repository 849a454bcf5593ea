package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to pp0; the argument goes straight to its constructor.
 */
public final class RequestWrapper2 extends pp0{
    public RequestWrapper2(rp0 rp0Var) {
        super(rp0Var);
    }
}
