/*
 * Built the same way as DefaultStringHolder's value, but it holds a separate xf1 instance of its
 * own.
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class EmptyStringHolder2
{
    public static final xf1 emptyString;
    static {
        emptyString = new xf1(ff3.STRING, ff3.STRING, "");
    }
}
