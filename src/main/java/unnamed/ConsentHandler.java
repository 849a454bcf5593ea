/*
 * Declares a status callback whose default ignores both arguments and returns UnitValue.INSTANCE.
 */
package unnamed;

import dramerex.pd0;

public interface ConsentHandler {
    default Object onStatus(boolean enabled, pd0 callback) {
        return UnitValue.INSTANCE;
    }
}
