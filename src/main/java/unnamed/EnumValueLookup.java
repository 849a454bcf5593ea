/*
 * Looks an int up in the result of s7.a() and returns it as s7; a missing entry throws a checked
 * Exception naming the value.
 */
package unnamed;

import dramerex.s7;

public final class EnumValueLookup {

    public static s7 fromValue(int value) throws Exception {
        s7 result = (s7) s7.a().get(value);
        if (result == null) {
            throw new Exception(
                    "Invalid for value enum " + EnumValueLookup.class.getName() + ": " + value);
        }
        return result;
    }
}
