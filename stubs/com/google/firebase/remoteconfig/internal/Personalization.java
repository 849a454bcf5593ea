/*
 * Stand-in for com.google.firebase.remoteconfig.internal.Personalization, part of Firebase Remote Config, which no
 * registry serves: only the members that the tree's copies of the library's callbacks use.
 * Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;

/** Logs which personalized values were read, through analytics. */
public class Personalization {
    public final Provider<AnalyticsConnector> analyticsConnector;
    public final Map<String, String> loggedChoiceIds = new HashMap<>();

    public Personalization(Provider<AnalyticsConnector> analyticsConnector) {
        this.analyticsConnector = analyticsConnector;
    }
}
