package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds no behaviour of its own; everything comes from pp0 built with the session.
 */
public final class AdRequestWrapperPrimary extends pp0 {

    public AdRequestWrapperPrimary(rp0 requestSession) {
        super(requestSession);
    }
}
