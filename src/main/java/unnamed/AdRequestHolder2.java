package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Passes the config straight to pp0 and adds no state or behaviour.
 */
public final class AdRequestHolder2 extends pp0 {
    public AdRequestHolder2(rp0 adRequestConfig) {
        super(adRequestConfig);
    }
}
