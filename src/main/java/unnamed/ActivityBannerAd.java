package unnamed;

import android.app.Activity;

/**
 * The delayed task that AppActivityHelper.showDelayed posts to the window.
 */
public final class ActivityBannerAd extends ActivityLifecycleCallbacks {
    public ActivityBannerAd(Activity activity) {
        super(activity);
    }
}
