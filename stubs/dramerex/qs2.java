/*
 * Stand-in for dramerex.qs2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class qs2 {
    public static <T> T a(Throwable a0) {
        return null;
    }

    public <T> T a(byte[] a0) {
        return null;
    }

    public <T> T a(sa2 a0) {
        return null;
    }

    public <T> T b(Throwable a0) {
        return null;
    }

    public <T> T b(byte[] a0) {
        return null;
    }

    public static <T> T c(Context a0) {
        return null;
    }

    public <T> T e(Context a0, String a1, View a2, Activity a3) {
        return null;
    }

    public <T> T f(Context a0, String a1, View a2, Activity a3) {
        return null;
    }
}
