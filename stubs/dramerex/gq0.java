/*
 * Stand-in for dramerex.gq0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.common.base.Splitter;

public class gq0 {
    public static Splitter a;

    public static <T> T b(String a0) {
        return null;
    }
}
