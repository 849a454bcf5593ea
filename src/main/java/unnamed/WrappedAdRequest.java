package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * Adds nothing to pp0 beyond passing the rp0 source to its constructor.
 */
public final class WrappedAdRequest extends pp0 {
    public WrappedAdRequest(rp0 source) {
        super(source);
    }
}
