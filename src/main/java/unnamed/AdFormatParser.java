/*
 * Converts a string to a w6 constant: any casing of "app_open_ad" gives APP_OPEN, and any other
 * string must match a constant name exactly.
 */
package unnamed;

import dramerex.w6;

import java.util.Locale;

public final class AdFormatParser {
    public static w6 parseAdFormat(String str) {
        return str.toLowerCase(Locale.ROOT).equals("app_open_ad") ? w6.APP_OPEN :
                Enum.valueOf(w6.class, str);
    }
}
