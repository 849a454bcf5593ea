package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Passes the config straight to pp0 and adds no state or behaviour.
 */
public final class ResponseHolder extends pp0 {
    public ResponseHolder(rp0 adRequestConfig) {
        super(adRequestConfig);
    }
}
