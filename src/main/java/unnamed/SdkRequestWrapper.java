package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no behaviour; all handling of the request is inherited from pp0.
 */
public final class SdkRequestWrapper extends pp0 {
    public SdkRequestWrapper(rp0 request) {
        super(request);
    }
}
