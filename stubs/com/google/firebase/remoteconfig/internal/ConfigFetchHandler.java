/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler, part of Firebase Remote Config, which no
 * registry serves: only the members that the tree's copies of the library's callbacks use.
 * Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

/** Fetches values from the remote config server, which this host does not have. */
public class ConfigFetchHandler {
    /** Where fetched values go. */
    public final ConfigCacheClient 驂;
    public final Executor 髍;

    public ConfigFetchHandler(ConfigCacheClient fetchedCache, Executor executor) {
        this.驂 = fetchedCache;
        this.髍 = executor;
    }

    /** Fetches for an installation: there is no server to ask. */
    public FetchResponse case_(String installationId, String token, Date now, HashMap customHeaders)
            throws FirebaseRemoteConfigException {
        throw new FirebaseRemoteConfigClientException("No remote config server on this host.", null);
    }

    /** The outcome of a fetch: its status (0 new values, 1 no change) and the values. */
    public static class FetchResponse {
        public final int case_;
        public final ConfigContainer 虆;

        public FetchResponse(int status, ConfigContainer configs) {
            this.case_ = status;
            this.虆 = configs;
        }
    }
}
