package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Follows the activities of the main process: the resumed one, and how many windows are started.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final BaseApplication app;
    public Activity activity;

    public ActivityTracker(BaseApplication app) {
        this.app = app;
    }

    public final FragmentActivity topActivity() {
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (app instanceof BaseApplication2) {
            ((BaseApplication2) app).foregroundWndCount++;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.activity = activity;
        if (app instanceof BaseApplication2) {
            ((BaseApplication2) app).resumedActivity = new ActivityRef(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (app instanceof BaseApplication2) {
            BaseApplication2 app2 = (BaseApplication2) app;
            if (app2.resumedActivity != null && app2.resumedActivity.activity == activity) {
                app2.resumedActivity = null;
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (app instanceof BaseApplication2) {
            BaseApplication2 app2 = (BaseApplication2) app;
            if (app2.foregroundWndCount > 0) {
                app2.foregroundWndCount--;
            }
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
    }
}
