/*
 * Stand-in for dramerex.uu, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.ItemList;

public class uu {
    public static <T> T case_(uu a0) {
        return null;
    }

    public static <T> T 髍() {
        return null;
    }

    public static void 虆(uu a0, ItemList a1) {
    }
}
