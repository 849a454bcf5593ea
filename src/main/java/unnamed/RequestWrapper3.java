package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no behaviour to pp0; it only forwards the rp0 argument.
 */
public final class RequestWrapper3 extends pp0 {
    public RequestWrapper3(rp0 rp0Var) {
        super(rp0Var);
    }
}
