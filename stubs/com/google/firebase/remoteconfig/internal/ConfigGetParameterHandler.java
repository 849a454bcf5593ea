/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler, part of Firebase Remote Config, which no
 * registry serves: only the members that the app's files and the tree's copies of the library's
 * callbacks use. Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal;

public class ConfigGetParameterHandler {
    /** Where a value comes from: 0 the static default, 1 a default, 2 the remote. */
    public static final int 驂 = 2;
}
