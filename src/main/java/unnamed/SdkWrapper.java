package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class SdkWrapper extends pp0 {
    /**
     * Passes its argument straight to pp0 and adds no behaviour.
     */
    public SdkWrapper(final rp0 rp0) {
        super(rp0);
    }
}
