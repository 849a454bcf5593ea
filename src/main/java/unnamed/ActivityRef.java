package unnamed;

import android.app.Activity;

/**
 * The activity that is resumed at present, as ActivityTracker records it.
 */
public final class ActivityRef {
    public final Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
