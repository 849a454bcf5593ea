/*
 * Builds one shared descriptor when the class loads, pairing a STRING kind with a MESSAGE kind.
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class AdFormatConstants {
    public static final xf1 AD_FORMAT_DESCRIPTOR;

    static {
        AD_FORMAT_DESCRIPTOR = new xf1(ff3.STRING, ff3.MESSAGE, dramerex.an.o());
    }
}
