/*
 * Stand-in for com.google.firebase.remoteconfig.RemoteConfigRegistrar, part of Firebase Remote Config, which no
 * registry serves: only the members that the app's files and the tree's copies of the library's
 * callbacks use. Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public class RemoteConfigRegistrar {
    /** Builds the remote config component of the app's component graph. */
    public static RemoteConfigComponent case_(Qualified executorKey, ComponentContainer container) {
        return new RemoteConfigComponent();
    }
}
