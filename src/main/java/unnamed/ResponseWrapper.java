package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no behaviour to pp0; it only forwards the rp0 argument.
 */
public final class ResponseWrapper extends pp0 {
    public ResponseWrapper(rp0 rp0Var) {
        super(rp0Var);
    }
}
