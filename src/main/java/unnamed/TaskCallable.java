/*
 * Callable that runs one of six branches chosen by kind, with target and argument cast to that
 * branch's types. Kind 0 persists a config container to a file; the other kinds hand argument to a
 * method of target and return what it gives.
 */
package unnamed;

import dramerex.cj0;
import dramerex.e6;
import dramerex.ki1;
import dramerex.lu2;
import dramerex.ms2;
import dramerex.qs2;
import dramerex.ww2;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigStorageClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskCallable(int i, Object target, Object argument) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() throws IOException, TaskException, TaskInputException {
        switch (kind) {
            case 0:
                ConfigCacheClient configCacheClient = (ConfigCacheClient) target;
                ConfigContainer configContainer = (ConfigContainer) argument;
                ConfigStorageClient configStorageClient = configCacheClient.storageClient;
                // Holding the storage client's monitor keeps this write from interleaving with
                // other writers that lock the same client.
                synchronized (configStorageClient) {
                    // Mode 0 is private mode, so the file is replaced rather than appended to.
                    FileOutputStream openFileOutput = configStorageClient.context.openFileOutput(configStorageClient.fileName, 0);
                    try {
                        openFileOutput.write(configContainer.containerJson.toString().getBytes("UTF-8"));
                    } finally {
                        openFileOutput.close();
                    }
                }
                return null;
            case 1:
                return ((cj0) target).b(argument);
            case 2:
                return ((ki1) target).a((lu2) argument);
            case 3:
                return ((ms2) target).b((Context) argument);
            case 4:
                return ((qs2) target).c((Context) argument);
            // Any kind above 4, or below 0, takes this branch.
            default:
                return ((ww2) target).b((e6) argument);
        }
    }
}
