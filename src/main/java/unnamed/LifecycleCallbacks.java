/*
 * A single DefaultLifecycleObserver runs one of three cleanups when its owner is destroyed, chosen
 * by eventType. The activity constructor registers itself with the activity's lifecycle and fixes
 * eventType at 1. The int constructor does not register, so whoever builds it must add it as an
 * observer.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCallbacks implements DefaultLifecycleObserver {
    public final int eventType;
    public final Object target;

    public LifecycleCallbacks(FragmentActivity activity, WeakActivityHandler listener) {
        this.eventType = 1;
        this.target = listener;
        // Both fields are assigned before addObserver, so any callback that registration triggers
        // sees a complete object.
        activity.getLifecycle().addObserver(this);
    }

    public LifecycleCallbacks(int i, Object obj) {
        this.eventType = i;
        this.target = obj;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // eventType decides what target must be: 0 an ActivityComponents, 1 a WeakActivityHandler,
        // anything else a ColorContrastPrefHelper. A mismatched target throws ClassCastException.
        switch (this.eventType) {
            case 0:
                // Removes the entry from a static set, so the set no longer holds the destroyed
                // owner's components.
                ScatterSetHolder.scatterSet.remove((ActivityComponents) this.target);
                return;
            case 1:
                ((WeakActivityHandler) this.target).release();
                return;
            default:
                ColorContrastPrefHelper watcher = (ColorContrastPrefHelper) this.target;
                // Unregistering happens only when the watcher's listening flag is set and its
                // prefs are non-null; otherwise this branch does nothing.
                if (watcher.listening) {
                    SharedPreferences preferences = watcher.prefs;
                    if (preferences != null) {
                        preferences.unregisterOnSharedPreferenceChangeListener(watcher.prefListener);
                    }
                }
                return;
        }
    }
}
