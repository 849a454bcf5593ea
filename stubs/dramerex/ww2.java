/*
 * Stand-in for dramerex.ww2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.AdInteractor;

public class ww2 {
    public static <T> T a(AdInteractor a0) {
        return null;
    }

    public static <T> T a(Throwable a0) {
        return null;
    }

    public static <T> T b(e6 a0) {
        return null;
    }
}
