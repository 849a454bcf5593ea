package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

/**
 * Follows the activities of the main process: the resumed one, how many windows are started, and
 * the foreground session, which ends when the user leaves the app.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final BaseApplication app;
    public Activity activity;
    public int createdWndCount;

    public ActivityTracker(BaseApplication app) {
        this.app = app;
    }

    public final FragmentActivity topActivity() {
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdWndCount++;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        ((BaseApplication2) app).foregroundWndCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.activity = activity;
        app.loadSession();
        if (app.resumeTimeMs == 0) {
            app.resumeTimeMs = SystemClock.elapsedRealtime();
        }
        ((BaseApplication2) app).resumedActivity = new ActivityRef(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        app.getForegroundTime();
        app.resumeTimeMs = 0;
        app.saveSession();
        BaseApplication2 app2 = (BaseApplication2) app;
        if (app2.resumedActivity != null && app2.resumedActivity.activity == activity) {
            app2.resumedActivity = null;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        BaseApplication2 app2 = (BaseApplication2) app;
        if (app2.foregroundWndCount > 0) {
            app2.foregroundWndCount--;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
        // The user left the app when its last window closes; a window only hidden, as under the
        // settings screens that a batch task opens, keeps the session (and the service) running.
        if (--createdWndCount == 0 && activity.isFinishing()) {
            app.endSession(true);
        }
    }
}
