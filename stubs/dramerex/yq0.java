/*
 * Stand-in for dramerex.yq0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.ViewableList;

public class yq0 {
    public static <T> T o() {
        return null;
    }

    public static <T> T 虆(yq0 a0) {
        return null;
    }

    public static void 醼(yq0 a0, ViewableList a1) {
    }
}
