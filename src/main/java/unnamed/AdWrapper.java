package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class AdWrapper extends pp0 {

    public AdWrapper(rp0 base) {
        super(base);
    }
}
