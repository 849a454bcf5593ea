package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to pp0 beyond a constructor taking rp0.
 */
public final class WrappedBridge extends pp0 {
    public WrappedBridge(rp0 bridge) {
        super(bridge);
    }
}
