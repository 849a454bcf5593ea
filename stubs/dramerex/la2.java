/*
 * Stand-in for dramerex.la2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import unnamed.AdResult;

public class la2 {
    public static <T> T a(AdResult a0) {
        return null;
    }

    public static <T> T a(Integer a0) {
        return null;
    }

    public <T> T a(fi a0) {
        return null;
    }

    public <T> T a(sa2 a0) {
        return null;
    }
}
