/*
 * Builds a comma-separated state summary of an accessibility node: describe passes each flag, in a
 * fixed order, to append, which writes a name only when its flag is true, and then adds the child
 * count.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Short state text of an accessibility node for the service's log, such as
 * "enabled,clickable,scrollable".
 */
public final class NodeInfoUtils {
    public static String describe(AccessibilityNodeInfo info) {
        final StringBuilder builder = new StringBuilder();
        append(builder, info.isEnabled(), "enabled");
        append(builder, info.isClickable(), "clickable");
        append(builder, info.isLongClickable(), "long-clickable");
        append(builder, info.isFocusable(), "focusable");
        append(builder, info.isScrollable(), "scrollable");
        append(builder, info.isCheckable(), "checkable");
        append(builder, info.isChecked(), "checked");
        append(builder, info.isSelected(), "selected");
        append(builder, info.isVisibleToUser(), "visible");
        // The count always gets a leading comma, so a node with no flag set and 3 children gives
        // ",children=3".
        builder.append(",children=").append(info.getChildCount());
        return builder.toString();
    }

    public static void append(StringBuilder builder, boolean state, String name) {
        if (state) {
            // Only a name after another one gets a comma, so the first true flag starts the text
            // bare.
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(name);
        }
    }
}
