package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Passes the config straight to pp0 and adds no state or behaviour.
 */
public final class AdConfigHolder extends pp0 {
    public AdConfigHolder(rp0 adRequestConfig) {
        super(adRequestConfig);
    }
}
