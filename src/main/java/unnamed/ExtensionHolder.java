/*
 * Builds one shared xf1 when the class loads, from the STRING and MESSAGE ff3 values and the
 * instance returned by an.o().
 */
package unnamed;

import dramerex.ff3;
import dramerex.xf1;

public abstract class ExtensionHolder {

    public static final xf1 extension;

    static {
        ff3 valueType = ff3.STRING;
        ff3 messageType = ff3.MESSAGE;
        dramerex.an instance = dramerex.an.o();
        extension = new xf1(valueType, messageType, instance);
    }
}
