/*
 * Stand-in for dramerex.ae1, a class of the release build's copy of the Ads SDK
 * internals (and of the libraries shaded into it), which is not served and not in the tree: only
 * the members that the app's files use, without behaviour of their own. No ad is ever loaded.
 */
package dramerex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ae1 {
    public static <T> T a(JsonElement a0) {
        return null;
    }

    public static <T> T a(JsonObject a0, String a1, String a2) {
        return null;
    }

    public static <T> T a(JsonObject a0, String a1, boolean a2) {
        return null;
    }

    public static <T> T a(JsonObject a0, String a1, int a2) {
        return null;
    }

    public static <T> T b(JsonObject a0) {
        return null;
    }

    public static <T> T c(JsonObject a0, String a1) {
        return null;
    }

    public static <T> T e(JsonObject a0, String a1) {
        return null;
    }
}
