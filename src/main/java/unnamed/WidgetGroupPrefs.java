/*
 * Stores one widget's group settings in the widget_group preferences, each field under a
 * one-letter key suffixed with widgetId. The class can save these entries or remove them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class WidgetGroupPrefs {
    public int mode;
    public int columns;
    public int rows;
    public String title;
    public long groupId;
    public int widgetId;

    public final String prefixedKey(String str) {
        // For widgetId 42, prefixedKey("g") yields g42, so each widget id gets its own keys in the
        // shared file.
        return str + this.widgetId;
    }

    public final void savePrefs(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("widget_group", 0).edit();
        edit.putInt(prefixedKey("i"), this.widgetId);
        edit.putLong(prefixedKey("g"), this.groupId);
        edit.putInt(prefixedKey("f"), this.mode);
        edit.putInt(prefixedKey("b"), this.columns);
        edit.putInt(prefixedKey("n"), this.rows);
        edit.putString(prefixedKey("t"), this.title);
        ObjectUtils.apply(edit);
    }

    /**
     * Removes the same six keys that savePrefs writes, so prefs.widgetId must match the saved
     * widget. The key letters here and in savePrefs must stay in step.
     */
    public static final void clearPrefs(WidgetGroupPrefs prefs, Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("widget_group", 0).edit();
        edit.remove(prefs.prefixedKey("i"));
        edit.remove(prefs.prefixedKey("g"));
        edit.remove(prefs.prefixedKey("f"));
        edit.remove(prefs.prefixedKey("b"));
        edit.remove(prefs.prefixedKey("n"));
        edit.remove(prefs.prefixedKey("t"));
        ObjectUtils.apply(edit);
    }
}
