/*
 * Stand-in for dramerex.wk1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.app.Activity;
import android.content.DialogInterface;

public class wk1 {
    public static <T> T a(zk1 a0, String a1, String a2, String a3, Activity a4, ct0 a5, DialogInterface a6, int a7) {
        return null;
    }

    public static <T> T a(zk1 a0, ct0 a1, DialogInterface a2, int a3) {
        return null;
    }
}
