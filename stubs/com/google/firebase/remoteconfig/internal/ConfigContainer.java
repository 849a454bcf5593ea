/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer.
 * Firebase Remote Config and A/B Testing are not served, and the served Firebase Sessions 2.0.7
 * lacks this class: only the members that the app's files use. Remote config answers with its
 * defaults; nothing is fetched.
 */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigContainer {
    public Object case_;
    public Object configsJson;
    public Object containerJson;
    public Object personalizationMetadata;
    public Object 籩;
    public Object 虆;
    public Object 鐹;
    public Object 驂;
    public Object 髍;

    public static <T> T case_(JSONObject a0) {
        return null;
    }

    public static <T> T copyOf(JSONObject a0) {
        return null;
    }

    public <T> T 虆() {
        return null;
    }

    public static <T> T 髍() {
        return null;
    }
}
