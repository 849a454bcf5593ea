/*
 * Library lambdas that R8 merged into AppInitProvider and that no app code creates: the DataStore file
 * providers of Firebase Sessions' main module (taskId 2 the configs file, any other id the session data
 * file). They belong to a newer firebase-sessions than the served 2.0.7, which has no
 * FirebaseSessionsComponent, so the build leaves this file out; the served library does this work itself.
 */
package unnamed;

import android.content.Context;

import androidx.datastore.DataStoreFile;

import com.google.firebase.sessions.FirebaseSessionsComponent$MainModule$Companion;

import java.io.File;

public final class LibraryProviderLambdas implements ResultSupplier {
    public final Context appContext;
    public final int taskId;

    public LibraryProviderLambdas(Context context, int i) {
        this.taskId = i;
        this.appContext = context;
    }

    /**
     * Any id returns a DataStore file under firebaseSessions, and unknown ids get the session data file.
     */
    @Override
    public final Object invoke() {
        int i = this.taskId;
        Context context = this.appContext;
        switch (i) {
            case 2:
                // Task 2 uses the configs file; the default branch uses the session data file.
                File configsFile = DataStoreFile.dataStoreFile(context, "firebaseSessions/sessionConfigsDataStore.data");
                FirebaseSessionsComponent$MainModule$Companion.虆(configsFile);
                return configsFile;
            default:
                File sessionFile = DataStoreFile.dataStoreFile(context, "firebaseSessions/sessionDataStore.data");
                FirebaseSessionsComponent$MainModule$Companion.虆(sessionFile);
                return sessionFile;
        }
    }
}
