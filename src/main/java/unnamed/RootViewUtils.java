package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The root of a window's own layout: the first child of its content frame.
 */
public final class RootViewUtils {
    /**
     * Set in debug builds to check on window destruction.
     */
    public static volatile boolean debugMode;

    private RootViewUtils() {
    }

    public static View getRootView(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return null;
    }
}
