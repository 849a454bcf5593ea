/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigException, part of Firebase Remote Config, which no
 * registry serves: only the members that the app's files and the tree's copies of the library's
 * callbacks use. Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
