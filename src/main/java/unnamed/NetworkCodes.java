package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NetworkCodes {
    private NetworkCodes() {
    }

    /**
     * The id of the window that holds the node.
     */
    public static int indexInParent(AccessibilityNodeInfo node) {
        return node.getWindowId();
    }
}
