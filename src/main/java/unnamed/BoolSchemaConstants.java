/*
 * Holds one shared xf1 built from ff3.STRING, ff3.BOOL and Boolean.FALSE.
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class BoolSchemaConstants {
    public static final xf1 STRING_BOOL_SCHEMA = new xf1(ff3.STRING, ff3.BOOL, Boolean.FALSE);
}
