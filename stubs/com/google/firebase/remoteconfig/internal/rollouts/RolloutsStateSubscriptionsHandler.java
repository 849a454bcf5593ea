/*
 * Stand-in for com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler, part of Firebase Remote Config, which no
 * registry serves: only the members that the tree's copies of the library's callbacks use.
 * Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal.rollouts;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** Tells the subscribers of the rollouts in the activated values. */
public class RolloutsStateSubscriptionsHandler {
    public final Set<RolloutsStateSubscriber> 籩 = Collections.synchronizedSet(new LinkedHashSet<>());
    public final RolloutsStateFactory 虆 = new RolloutsStateFactory();
    public final Executor 髍;

    public RolloutsStateSubscriptionsHandler(Executor executor) {
        this.髍 = executor;
    }
}
