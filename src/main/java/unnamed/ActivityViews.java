package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * The views of a window.
 */
public final class ActivityViews {
    private ActivityViews() {
    }

    /**
     * The window's content view, or null while the window has none.
     */
    public static View findRootView(Activity activity) {
        Window window = activity.getWindow();
        if (window == null) {
            return null;
        }
        return window.getDecorView().findViewById(android.R.id.content);
    }
}
