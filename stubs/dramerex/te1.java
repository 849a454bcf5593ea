/*
 * Stand-in for dramerex.te1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.view.View;
import android.view.WindowManager;

public class te1 {
    public static <T> T a(View a0, ct0 a1, String a2, WindowManager.LayoutParams a3, int a4, te1 a5, WindowManager a6) {
        return null;
    }
}
