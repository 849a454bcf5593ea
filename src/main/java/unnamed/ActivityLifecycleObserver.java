package unnamed;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ActivityLifecycleObserver implements DefaultLifecycleObserver {
    public final Analytics host;

    public ActivityLifecycleObserver(Analytics host, String unused) {
        this.host = host;
    }

    @Override
    public final void 欒(LifecycleOwner owner) {
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Analytics analytics = this.host;
            analytics.getClass();
            Analytics.logActivity(activity);
        }
    }

    @Override
    public final void 驖(LifecycleOwner owner) {
        if (owner instanceof Activity) {
            Analytics analytics = this.host;
            analytics.getClass();
            Analytics.isEnabled();
        }
    }
}
