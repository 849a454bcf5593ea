package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A task posted to a window. It holds the window weakly and runs only while the window still
 * exists.
 */
public abstract class BaseWndTask implements Runnable {
    public final WeakReference<Activity> activityRef;

    public BaseWndTask(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public abstract void execute(Activity activity);

    @Override
    public final void run() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        execute(activity);
    }
}
