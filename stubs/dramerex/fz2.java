/*
 * Stand-in for dramerex.fz2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import java.util.List;

public class fz2 {
    public static <T> T a(sa2 a0, List a1) {
        return null;
    }

    public static <T> T a(sa2 a0, Void a1) {
        return null;
    }
}
