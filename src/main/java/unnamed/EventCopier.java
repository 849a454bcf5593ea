package unnamed;

import android.view.accessibility.AccessibilityEvent;

/**
 * Copies an accessibility event, on API 30 and later where obtain() is deprecated.
 */
public final class EventCopier {
    public static AccessibilityEvent copy(AccessibilityEvent event) {
        return new AccessibilityEvent(event);
    }
}
