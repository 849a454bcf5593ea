/*
 * Stand-in for dramerex.l5, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class l5 {
    public <T> T a(Context a0, String a1, View a2, Activity a3, Void a4) {
        return null;
    }

    public static <T> T a(Context a0, Void a1) {
        return null;
    }

    public <T> T b(Context a0, String a1, View a2, Activity a3, Void a4) {
        return null;
    }
}
