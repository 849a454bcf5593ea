/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig.
 * Firebase Remote Config and A/B Testing are not served, and the served Firebase Sessions 2.0.7
 * lacks this class: only the members that the app's files use. Remote config answers with its
 * defaults; nothing is fetched.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;

public class FirebaseRemoteConfig {
    public static Object 灚;
    public Object 籩;
    public Object 虆;
    public Object 驂;
    public Object 髍;
    public Object 鷩;

    public final Map<String, String> defaults = new HashMap<>();

    /**
     * The default of key, or "" when it has none.
     */
    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    public static <T> T 驂(JSONArray a0) {
        return null;
    }
}
