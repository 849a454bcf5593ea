/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigCacheClient, part of Firebase Remote Config, which no
 * registry serves: only the members that the app's files and the tree's copies of the library's
 * callbacks use. Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

/** Holds a container in memory, as read from and written to its storage client. */
public class ConfigCacheClient {
    public final ConfigStorageClient storageClient;
    /** The held container: none until one is put. */
    public Task 髍 = Tasks.forResult(null);

    public ConfigCacheClient(Executor executor, ConfigStorageClient storageClient) {
        this.storageClient = storageClient;
    }

    /** The held container. */
    public synchronized Task 虆() {
        return 髍;
    }

    /** Holds a container. */
    public synchronized Task 籩(ConfigContainer container) {
        髍 = Tasks.forResult(container);
        return 髍;
    }
}
