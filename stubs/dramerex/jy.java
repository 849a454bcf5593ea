/*
 * Stand-in for dramerex.jy, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: only the member that the app's files use, without behaviour of
 * its own. No ad is ever loaded, so there is never an ad view to click.
 */
package dramerex;

import android.view.View;

public class jy {
    public static <T> T a(qn2 a0, View a1) {
        return null;
    }
}
