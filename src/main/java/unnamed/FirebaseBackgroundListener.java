/*
 * Holds the FirebaseApp it was built with, in a type that Firebase accepts as a background-state
 * change listener.
 */
package unnamed;

import com.google.firebase.FirebaseApp;

public final class FirebaseBackgroundListener implements FirebaseApp.BackgroundStateChangeListener {
    public final FirebaseApp app;

    public FirebaseBackgroundListener(final FirebaseApp app) {
        this.app = app;
    }
}
