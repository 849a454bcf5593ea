package unnamed;

import dramerex.hm;

/**
 * Adds nothing to hm and only passes the constants holder to it.
 */
public final class AdsDefaults2 extends hm {

    public AdsDefaults2(AdConstantsHolder constantsHolder) {
        super(constantsHolder);
    }

}
