/*
 * Holds one shared xf1 built from ff3.STRING, ff3.MESSAGE and the value of yq0.o().
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;
import dramerex.yq0;

public abstract class SchemaConstants {
    public static final xf1 STRING_MESSAGE_SCHEMA = new xf1(ff3.STRING, ff3.MESSAGE, yq0.o());
}
