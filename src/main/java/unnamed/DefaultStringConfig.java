/*
 * Builds one shared xf1 at class load, passing ff3.STRING as both of its first two arguments.
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class DefaultStringConfig {
    public static final xf1 DEFAULT;

    static {
        final ff3 stringKind = ff3.STRING;
        DEFAULT = new xf1(stringKind, stringKind, "");
    }
}
