/*
 * Stand-in for dramerex.cn0, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.gson.JsonObject;

public class cn0 extends hm {
    public static JsonObject A;

    public <T> T G() {
        return null;
    }

    public <T> T a(String a0, Object a1, Object a2) {
        return null;
    }
}
