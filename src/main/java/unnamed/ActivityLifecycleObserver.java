/*
 * Forwards lifecycle events from owners that are activities to the AnalyticsManager in host:
 * onStart passes the activity to the static logActivity, and onStop calls the static isEnabled
 * without using its result. Other owners are ignored.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements DefaultLifecycleObserver {
    public final AnalyticsManager host;

    public ActivityLifecycleObserver(AnalyticsManager host, String unused) {
        this.host = host;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            AnalyticsManager analytics = this.host;
            // getClass() throws NullPointerException when host is null.
            analytics.getClass();
            AnalyticsManager.logActivity(activity);
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        if (owner instanceof Activity) {
            AnalyticsManager analytics = this.host;
            analytics.getClass();
            AnalyticsManager.isEnabled();
        }
    }
}
