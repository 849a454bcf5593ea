package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no behaviour of its own; it only passes completion to pp0.
 */
public final class RequestWrapper extends pp0 {
    public RequestWrapper(rp0 completion) {
        super(completion);
    }
}
