package unnamed;

import dramerex.pp0;
import dramerex.rp0;

/**
 * pp0 subclass that only passes its rp0 argument to super.
 */
public final class AdDelegate extends pp0 {
    public AdDelegate(rp0 params) {
        super(params);
    }
}
