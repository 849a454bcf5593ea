/*
 * Stand-in for dramerex.gs, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.view.View;

public class gs {
    public static <T> T a(gs a0, View a1) {
        return null;
    }

    public static <T> T b(gs a0, View a1) {
        return null;
    }
}
