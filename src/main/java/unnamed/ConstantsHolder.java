/*
 * Holds one shared xf1 value built from two ff3.STRING kinds.
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class ConstantsHolder {
    public static final xf1 emptyStringValue = new xf1(ff3.STRING, ff3.STRING, "");
}
