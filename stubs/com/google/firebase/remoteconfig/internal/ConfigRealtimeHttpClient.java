/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient.
 * Firebase Remote Config and A/B Testing are not served, and the served Firebase Sessions 2.0.7
 * lacks this class: only the members that the app's files use. Remote config answers with its
 * defaults; nothing is fetched.
 */
package com.google.firebase.remoteconfig.internal;

import java.net.HttpURLConnection;

public class ConfigRealtimeHttpClient {
    public Object 襩;
    public static Object 醼;

    public <T> T 灚(HttpURLConnection a0, String a1, String a2) {
        return null;
    }

    public <T> T 髍(Object a0) {
        return null;
    }
}
