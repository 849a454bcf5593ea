/*
 * Stand-in for dramerex.ae1, a class of the release build's copy of the Ads SDK internals, which is
 * not served and not in the tree: the JSON readers that the app's files call, each answering with
 * the value in the object or the given default.
 */
package dramerex;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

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

    /** Each entry of the object as a bundle of its string fields, by entry name. */
    public static Bundle b(JsonObject object) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonObject fields = a(entry.getValue());
            if (fields == null) {
                continue;
            }
            Bundle inner = new Bundle();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    inner.putString(field.getKey(), field.getValue().getAsString());
                }
            }
            bundle.putBundle(entry.getKey(), inner);
        }
        return bundle;
    }

    /** The number under key, or 0 when it is missing or not a number. */
    public static double c(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()
                ? value.getAsDouble() : 0.0;
    }

    /** The array under key, or null when it is missing or not an array. */
    public static JsonArray e(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : null;
    }
}
