package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The root of a window's own layout: the first child of its content frame; the content frame itself in a window that
 * sets no layout (one that runs its action in onCreate and stays open for a result).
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
        return content;
    }
}
