package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Detaching a view tracker from the view tree.
 */
public final class ViewTreeUtils {
    private ViewTreeUtils() {
    }

    /**
     * Removes the tracker's layout listener from observer, or from the view's current observer
     * when observer is no longer alive (a dead observer cannot have listeners removed).
     */
    public static void unbindViewTreeListeners(View view, ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver vto = observer;
        if (!vto.isAlive()) {
            vto = view.getViewTreeObserver();
        }
        if (vto != null && vto.isAlive()) {
            vto.removeOnGlobalLayoutListener(listener);
        }
    }
}
