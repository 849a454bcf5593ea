/*
 * Stand-in for dramerex.ae1, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: the JSON readers that the app's files call, each answering with
 * the value in the object or the given default.
 */
package dramerex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ae1 {
    /** The element as an object, or null when it is not one. */
    public static JsonObject a(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** The string under key, or the default when it is missing or not a string. */
    public static String a(JsonObject object, String key, String defaultValue) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : defaultValue;
    }

    /** The boolean under key, or the default when it is missing or not a boolean. */
    public static boolean a(JsonObject object, String key, boolean defaultValue) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean()
                ? value.getAsBoolean() : defaultValue;
    }

    /** The int under key, or the default when it is missing or not a number. */
    public static int a(JsonObject object, String key, int defaultValue) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                ? value.getAsInt() : defaultValue;
    }
}
