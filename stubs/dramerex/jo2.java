/*
 * Stand-in for dramerex.jo2, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import org.json.JSONObject;

public class jo2 {
    public <T> T a(Object a0) {
        return null;
    }

    public <T> T a(Object a0, JSONObject a1, g63 a2, boolean a3, boolean a4) {
        return null;
    }
}
