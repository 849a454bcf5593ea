/*
 * Decides on each app start whether to show an app-open ad. It uses the time that onStop stored in
 * the ad manager as the moment the app left the foreground.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AdResumeObserver implements DefaultLifecycleObserver {

    public final BaseApplication app;
    public final AppOpenAdManager adManager;

    public AdResumeObserver(BaseApplication app, AppOpenAdManager adManager) {
        this.app = app;
        this.adManager = adManager;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        BaseApplication app = this.app;
        Activity activity = null;
        ActivityTracker tracker = app.activityTracker;
        if (tracker != null) {
            activity = tracker.activity;
        }
        AppOpenAdManager manager = this.adManager;
        // Needs a stored stop time and more than 120,000 ms since it. For example, a stop at time
        // t followed by a start at t + 90,000 ms shows nothing.
        if (activity != null && manager.lastShowTime != 0 && System.currentTimeMillis() - manager.lastShowTime > 120000L) {
            if (!manager.isShowingNow() && manager.isAdAvailable() && manager.canShow(activity)) {
                manager.onForeground(activity);
            }
        }
        // Cleared on every start, so a later start without a fresh stop cannot reuse an old time.
        manager.lastShowTime = 0;
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Records the moment that the 120,000 ms check in onStart measures from.
        this.adManager.lastShowTime = System.currentTimeMillis();
    }
}
