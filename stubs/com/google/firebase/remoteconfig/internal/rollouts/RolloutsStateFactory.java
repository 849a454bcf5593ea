/*
 * Stand-in for com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateFactory, part of Firebase Remote Config, which no
 * registry serves: only the members that the tree's copies of the library's callbacks use.
 * Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal.rollouts;

/** The rollouts of a container, for its subscribers. */
public class RolloutsStateFactory {
}
