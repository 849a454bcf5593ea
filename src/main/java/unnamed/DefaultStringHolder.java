/*
 * Holds a single static xf1 that is built once, when the class initializes.
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public  abstract class DefaultStringHolder
{
    public static final xf1 emptyString;
    static {
        emptyString = new xf1(ff3.STRING, ff3.STRING, "");
    }
}
