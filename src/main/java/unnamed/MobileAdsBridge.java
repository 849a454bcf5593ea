package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Bridge class for the Google Mobile Ads SDK; all behaviour comes from pp0.
 */
public final class MobileAdsBridge extends pp0 {

    /**
     * Passes the delegate straight to pp0 and adds nothing else.
     */
    public MobileAdsBridge(rp0 delegate) {
        super(delegate);
    }
}
