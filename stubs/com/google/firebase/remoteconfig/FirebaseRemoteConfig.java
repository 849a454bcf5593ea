/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig, part of Firebase Remote Config, which no
 * registry serves: only the members that the app's files and the tree's copies of the library's
 * callbacks use. Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    /** The fetched values, waiting to be activated. */
    public final ConfigCacheClient 籩;
    /** The activated values. */
    public final ConfigCacheClient 驂;
    /** Runs the steps of a fetch or an activation. */
    public final Executor 髍;
    public final FirebaseABTesting 虆;

    public final Map<String, String> defaults = new HashMap<>();

    public FirebaseRemoteConfig() {
        Executor direct = Runnable::run;
        this.髍 = direct;
        this.籩 = new ConfigCacheClient(direct, new ConfigStorageClient(null, "frc_fetch.json"));
        this.驂 = new ConfigCacheClient(direct, new ConfigStorageClient(null, "frc_activate.json"));
        this.虆 = null;
    }

    /**
     * The default of key, or "" when it has none.
     */
    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    /** Makes the activated values ready to read: they are the defaults. */
    public Task<Void> 籩() {
        return Tasks.forResult(null);
    }

    /** Fetches and activates: nothing is fetched, so nothing new is activated. */
    public Task<Boolean> case_() {
        return Tasks.forResult(Boolean.FALSE);
    }

    /**
     * Makes the fetched values the active ones: true when a fetched container was there that was
     * not active yet. Nothing is fetched here, so none is.
     */
    public Task<Boolean> activate() {
        ConfigContainer fetched = (ConfigContainer) 籩.虆().getResult();
        ConfigContainer active = (ConfigContainer) 驂.虆().getResult();
        if (fetched == null || (active != null && fetched.髍.equals(active.髍))) {
            return Tasks.forResult(Boolean.FALSE);
        }
        驂.籩(fetched);
        return Tasks.forResult(Boolean.TRUE);
    }
}
