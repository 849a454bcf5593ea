package unnamed;

import android.app.Activity;

/**
 * Whether a window can still take fragment transactions and dialogs.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static boolean isFinishingOrDestroyed(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * A window that is neither finishing nor destroyed.
     */
    public static boolean isAttached(Activity activity) {
        return !isFinishingOrDestroyed(activity);
    }

    /**
     * A missing window counts as destroyed.
     */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }
}
