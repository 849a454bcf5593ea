package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Passes the rp0 request straight to the superclass; adds no behavior.
 */
public final class AdRequestWrapper extends pp0 {
    public AdRequestWrapper(rp0 request) {
        super(request);
    }
}
