/*
 * Stand-in for dramerex.ql, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.content.Context;

public class ql {
    public ql(Context a0, jm0 a1, j50 a2, vo2 a3, xg a4) {
    }
}
