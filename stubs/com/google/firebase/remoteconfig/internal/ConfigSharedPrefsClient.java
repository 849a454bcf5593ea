/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient, part of Firebase Remote Config, which no
 * registry serves: only the members that the app's files and the tree's copies of the library's
 * callbacks use. Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

/** The fetch settings, kept in shared preferences. */
public class ConfigSharedPrefsClient {
    public ConfigSharedPrefsClient(SharedPreferences preferences) {
    }
}
