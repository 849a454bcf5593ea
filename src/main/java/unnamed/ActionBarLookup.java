package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Finds the activity's content frame, the area below its action bar in which a collapsible banner
 * is placed at the top or at the bottom.
 */
public final class ActionBarLookup {
    private ActionBarLookup() {
    }

    /** Null until the activity has a window with content. */
    public static View findActionBarView(Activity activity) {
        if (activity.getWindow() == null) {
            return null;
        }
        return activity.findViewById(android.R.id.content);
    }
}
