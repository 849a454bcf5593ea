/*
 * Recreates every activity tracked by the shared ActivityContrastCallbacks whenever the system
 * contrast changes.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;

import java.util.Iterator;

public final class ContrastChangeReceiver implements UiModeManager.ContrastChangeListener {
    public final ActivityContrastCallbacks callbacks;

    public ContrastChangeReceiver(ActivityContrastCallbacks activityContrastCallbacks) {
        this.callbacks = activityContrastCallbacks;
    }

    @Override // android.app.UiModeManager.ContrastChangeListener
    public final void onContrastChanged(float f) {
        // The new contrast value f is not read, so each tracked activity is recreated however
        // small the change.
        Iterator iterator = this.callbacks.activities.iterator();
        while (iterator.hasNext()) {
            ((Activity) iterator.next()).recreate();
        }
    }
}
