/*
 * Stand-in for com.google.firebase.remoteconfig.RemoteConfigComponent, part of Firebase Remote Config, which no
 * registry serves: only the members that the app's files and the tree's copies of the library's
 * callbacks use. Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig;

import java.util.Random;

public class RemoteConfigComponent {
    public static final Random 髕 = new Random();

    private final FirebaseRemoteConfig config = new FirebaseRemoteConfig();

    /** The default remote config of the app. */
    public FirebaseRemoteConfig case_() {
        return config;
    }
}
