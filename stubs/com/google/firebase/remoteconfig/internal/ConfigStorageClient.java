/*
 * Stand-in for com.google.firebase.remoteconfig.internal.ConfigStorageClient, part of Firebase Remote Config, which no
 * registry serves: only the members that the app's files and the tree's copies of the library's
 * callbacks use. Nothing is fetched: remote config answers with its defaults.
 */
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

/** The file that keeps a cache's container; without a context nothing is kept on disk. */
public class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
