/*
 * Keeps one contrast-change listener on the system UiModeManager for as long as any activity is
 * alive. Each activity is added to an insertion-ordered set just before it is created, and the
 * owner's theme is applied to it at that point. The first activity added while no listener exists
 * triggers registration, and the destroy callback unregisters it once the set becomes empty. The
 * listener field and the activity set are the shared state that ties the two callbacks together.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.UiModeManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ActivityContrastCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities seen in onActivityPreCreated and not yet destroyed, kept in insertion order;
     * duplicates are ignored by the set.
     */
    public final LinkedHashSet activities;
    /**
     * Non-null only between registration in trackActivity and removal in onActivityDestroyed.
     */
    public ContrastChangeReceiver contrastListener;
    public final CallbackHolder owner;

    public ActivityContrastCallbacks(CallbackHolder batch) {
        this.owner = batch;
        this.activities = new LinkedHashSet();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The activity is removed first so the emptiness check below sees only the remaining
        // activities.
        this.activities.remove(activity);
        ContrastChangeReceiver contrastChangeReceiver = this.contrastListener;
        if (contrastChangeReceiver != null) {
            boolean supported = false;
            // "uimode" is the UI mode system service name; the service can be null, and then no
            // unregistering happens.
            UiModeManager uiModeManager = (UiModeManager) activity.getSystemService("uimode");
            if (uiModeManager != null) {
                if (ContrastSupport.available) {
                    supported = true;
                }
                // When contrast support is unavailable the listener is left in place and the field
                // is not cleared.
                if (supported && this.activities.isEmpty()) {
                    uiModeManager.removeContrastChangeListener(contrastChangeReceiver);
                    this.contrastListener = null;
                }
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
        // The pre-created callback runs before the activity's own onCreate, so the theme is
        // applied before its views exist.
        trackActivity(activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    public final void trackActivity(Activity activity) {
        boolean register = false;
        UiModeManager uiModeManager = (UiModeManager) activity.getSystemService("uimode");
        Set set = this.activities;
        // The listener is registered once, for the first tracked activity
        if (set.isEmpty() && uiModeManager != null && ContrastSupport.available && this.contrastListener == null) {
            register = true;
        }
        if (register) {
            // The receiver holds this object so it can reach the tracked activities when contrast
            // changes.
            ContrastChangeReceiver contrastChangeReceiver = new ContrastChangeReceiver(this);
            this.contrastListener = contrastChangeReceiver;
            // Using the main executor delivers contrast callbacks on the main thread.
            uiModeManager.addContrastChangeListener(ContextCompat.getMainExecutor(activity.getApplicationContext()), contrastChangeReceiver);
        }
        set.add(activity);
        this.owner.applyTheme(activity, false);
    }
}
