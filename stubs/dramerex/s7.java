/*
 * Stand-in for dramerex.s7, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: the type of an ad event value, by its number. No ad is ever
 * loaded.
 */
package dramerex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class s7 {
    private static final Map<Integer, s7> TYPES = new ConcurrentHashMap<>();

    private s7(int number) {
    }

    /** The types met so far, by number. */
    public static Map<Integer, s7> a() {
        return TYPES;
    }

    /** The type of a number. */
    public static s7 case_(int number) {
        return TYPES.computeIfAbsent(number, s7::new);
    }
}
