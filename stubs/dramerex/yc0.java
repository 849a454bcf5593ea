/*
 * Stand-in for dramerex.yc0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.content.DialogInterface;
import java.util.concurrent.atomic.AtomicInteger;

public class yc0 {
    public static <T> T a(AtomicInteger a0, DialogInterface a1, int a2) {
        return null;
    }

    public static <T> T a(yc0 a0, DialogInterface a1) {
        return null;
    }

    public static <T> T a(yc0 a0, DialogInterface a1, int a2) {
        return null;
    }

    public static <T> T a(yc0 a0, String a1, DialogInterface a2, int a3) {
        return null;
    }

    public static <T> T b(yc0 a0, DialogInterface a1, int a2) {
        return null;
    }

    public static <T> T c(yc0 a0, DialogInterface a1) {
        return null;
    }

    public static <T> T c(yc0 a0, DialogInterface a1, int a2) {
        return null;
    }

    public static <T> T d(yc0 a0, DialogInterface a1) {
        return null;
    }

    public static <T> T d(yc0 a0, DialogInterface a1, int a2) {
        return null;
    }
}
