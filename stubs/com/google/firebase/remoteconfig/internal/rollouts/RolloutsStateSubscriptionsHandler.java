/*
 * Stand-in for com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler, part of Firebase Remote Config, which no
 * registry serves: only the members that the tree's copies of the library's callbacks use.
 * Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal.rollouts;

import java.util.concurrent.Executor;

/** Tells the subscribers of the rollouts in the activated values. */
public class RolloutsStateSubscriptionsHandler {
    public RolloutsStateSubscriptionsHandler(Executor executor) {
    }
}
