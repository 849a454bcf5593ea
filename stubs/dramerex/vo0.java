/*
 * Stand-in for dramerex.vo0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.app.Activity;
import android.view.View;
import unnamed.UnaryFunction;

public class vo0 {
    public Activity l;
    public ns t;

    public static <T> T a(String a0, String a1, String a2, String a3, long a4) {
        return null;
    }

    public static <T> T a(UnaryFunction a0, Object a1) {
        return null;
    }

    public static <T> T a(vo0 a0, View a1) {
        return null;
    }

    public static <T> T b(UnaryFunction a0, Object a1) {
        return null;
    }

    public static <T> T c(UnaryFunction a0, Object a1) {
        return null;
    }

    public static <T> T d(UnaryFunction a0, Object a1) {
        return null;
    }

    public static <T> T e(UnaryFunction a0, Object a1) {
        return null;
    }

    public static <T> T f(UnaryFunction a0, Object a1) {
        return null;
    }

    public static <T> T g(UnaryFunction a0, Object a1) {
        return null;
    }

    public static <T> T h(UnaryFunction a0, Object a1) {
        return null;
    }
}
