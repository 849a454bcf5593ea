package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Passes the rp0 response straight to the pp0 constructor and adds nothing else.
 */
public final class SdkResponseWrapper extends pp0 {
    public SdkResponseWrapper(rp0 sdkResponse) {
        super(sdkResponse);
    }
}
