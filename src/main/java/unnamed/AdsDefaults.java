/*
 * Holds one shared xf1 built from ff3.STRING twice and an empty string.
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class AdsDefaults {
    public static final xf1 EMPTY_STRING_VALUE;

    static {
        ff3 type = ff3.STRING;
        EMPTY_STRING_VALUE = new xf1(type, type, "");
    }
}
