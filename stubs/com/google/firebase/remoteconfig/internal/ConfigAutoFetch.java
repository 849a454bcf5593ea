/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigAutoFetch, part of Firebase Remote Config, which no
 * registry serves: only the members that the tree's copies of the library's callbacks use.
 * Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.ConfigUpdateListener;

import java.util.LinkedHashSet;
import java.util.Set;

/** Fetches again when the server tells of an update: this host has no server, so none comes. */
public class ConfigAutoFetch {
    public final Set<ConfigUpdateListener> case_ = new LinkedHashSet<>();

    /** Another fetch attempt: nothing can be fetched, so none is made. */
    public void case_(int attempt, long minTemplateVersion) {
    }
}
