/*
 * Stand-in for dramerex.bj1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.content.DialogInterface;

public class bj1 {
    public static <T> T a(String a0, String a1, String a2, Long a3, Long a4, cj1 a5, DialogInterface a6, int a7) {
        return null;
    }

    public static <T> T a(cj1 a0, ct0 a1, DialogInterface a2, int a3) {
        return null;
    }
}
