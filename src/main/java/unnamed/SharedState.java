/*
 * Process-wide static list and ActivityLifecycleTracker shared across the app.
 */
package unnamed;

import java.util.ArrayList;

public final class SharedState {
    public static final ArrayList items = new ArrayList();
    public static final ActivityLifecycleTracker sharedLock = new ActivityLifecycleTracker();
}
