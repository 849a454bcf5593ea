package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no behavior; the request goes straight to the pp0 constructor.
 */
public final class WrappedRequest extends pp0 {
    public WrappedRequest(rp0 request) {
        super(request);
    }
}
