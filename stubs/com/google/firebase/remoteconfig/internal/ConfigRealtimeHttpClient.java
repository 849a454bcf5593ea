/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient, part of Firebase Remote Config, which no
 * registry serves: only the members that the tree's copies of the library's callbacks use.
 * Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal;

import java.net.HttpURLConnection;

/** The connection that would be told of updates: this host has no server, so it is never opened. */
public class ConfigRealtimeHttpClient {
    /** Minutes to wait before each new attempt. */
    public static final int[] 醼 = {2, 4, 8, 16, 32, 64, 128, 256};

    /** The namespace of the values. */
    public final String 襩;

    public ConfigRealtimeHttpClient(String namespace) {
        this.襩 = namespace;
    }

    /** The address of the update stream of a namespace, on this machine. */
    public String 髍(Object namespace) {
        return "http://localhost/config/" + namespace;
    }

    /** Names the installation on a connection. */
    public void 灚(HttpURLConnection connection, String installationId, String token) {
        connection.setRequestProperty("Installation-Id", installationId);
        connection.setRequestProperty("Installation-Token", token);
    }
}
