/*
 * Holds one widget's label and size settings and writes or removes them in the "widget_find_apps"
 * shared preferences. Each key is made per widget through RootUtils.prefixedKey(id, name).
 * saveToPrefs and clearPrefs touch the same eight keys, so a key added to one must be added to the
 * other. Both build their edits under the shared lock, then commit synchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class WidgetConfig {
    /**
     * Serves only as a monitor shared by all instances; its contents are never read here.
     */
    public static final StringBuffer lock;
    public String labelText;
    public int widgetId;
    public boolean labelEnabled;
    public int expandedHeight;
    public int expandedWidth;
    public int normalHeight;
    public int normalWidth;
    public int labelSize;

    static {
        lock = new StringBuffer(32);
    }

    public static void clearPrefs(WidgetConfig config, Context context) {
        // Only config.widgetId is read; the other fields do not affect which keys are removed.
        int id = config.widgetId;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor edit = context.getSharedPreferences("widget_find_apps", 0).edit();
        
        synchronized (lock) {
            edit.remove(RootUtils.prefixedKey(id, "id"));
            edit.remove(RootUtils.prefixedKey(id, "lb_e"));
            edit.remove(RootUtils.prefixedKey(id, "lb_s"));
            edit.remove(RootUtils.prefixedKey(id, "lb_l"));
            edit.remove(RootUtils.prefixedKey(id, "nw"));
            edit.remove(RootUtils.prefixedKey(id, "nh"));
            edit.remove(RootUtils.prefixedKey(id, "xw"));
            edit.remove(RootUtils.prefixedKey(id, "xh"));
        }

        // commit runs outside the lock, so the lock guards only the building of the edit and not
        // the write; commit's boolean result is ignored.
        edit.commit();
    }

    public final void saveToPrefs(Context context) {
        int id = this.widgetId;
        SharedPreferences.Editor edit = context.getSharedPreferences("widget_find_apps", 0).edit();

        synchronized (lock) {
            edit.putInt(RootUtils.prefixedKey(id, "id"), id);
            edit.putBoolean(RootUtils.prefixedKey(id, "lb_e"), this.labelEnabled);
            edit.putInt(RootUtils.prefixedKey(id, "lb_s"), this.labelSize);
            edit.putString(RootUtils.prefixedKey(id, "lb_l"), this.labelText);
            edit.putInt(RootUtils.prefixedKey(id, "nw"), this.normalWidth);
            edit.putInt(RootUtils.prefixedKey(id, "nh"), this.normalHeight);
            edit.putInt(RootUtils.prefixedKey(id, "xw"), this.expandedWidth);
            edit.putInt(RootUtils.prefixedKey(id, "xh"), this.expandedHeight);
        }

        edit.commit();
    }
}
