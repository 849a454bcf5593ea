/*
 * Stand-in for com.google.firebase.remoteconfig.RemoteConfigRegistrar.
 * Firebase Remote Config and A/B Testing are not served, and the served Firebase Sessions 2.0.7
 * lacks this class: only the members that the app's files use. Remote config answers with its
 * defaults; nothing is fetched.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public class RemoteConfigRegistrar {
    public static <T> T case_(Qualified a0, ComponentContainer a1) {
        return null;
    }
}
