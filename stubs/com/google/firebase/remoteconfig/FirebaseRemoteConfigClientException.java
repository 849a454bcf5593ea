/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException, part of Firebase Remote Config, which no
 * registry serves: only the members that the app's files and the tree's copies of the library's
 * callbacks use. Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
