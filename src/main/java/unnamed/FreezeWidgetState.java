/*
 * Holds one freeze widget's sizes, group id, title and package names, and persists them in the
 * "widget_freeze_apps" preferences. Each value is stored under a key that WidgetUtils.prefKey
 * builds from the widget id and a short suffix. savePrefs writes the same eight suffixes that
 * clearPrefs removes, so clearing undoes a save. Both build their edits under one static lock
 * shared by every instance, then commit synchronously outside it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;

public final class FreezeWidgetState {
    public int widgetId = 0;
    public int normalWidth = 0;
    public int normalHeight = 0;
    public int expandedWidth = 0;
    public int expandedHeight = 0;
    public long groupId = -2;
    /**
     * Used only as a monitor in this class; its contents are never read or changed here.
     */
    public static final StringBuffer lock = new StringBuffer(32);
    public String title;
    /**
     * LinkedHashSet keeps insertion order in memory; it is saved as a string set under the "pn"
     * suffix.
     */
    public final LinkedHashSet<String> packageNames;

    public FreezeWidgetState() {
        this.packageNames = new LinkedHashSet<String>();
        // The default title is a string resource fetched through NetworkUtils.
        this.title = NetworkUtils.getInstance().getString(2131886439);
    }

    /**
     * Static and given the state explicitly; only widgetId is read, so the other fields need not
     * match what was saved.
     */
    public static void clearPrefs(FreezeWidgetState state, Context ctx) {
        int widgetId = state.widgetId;
        StringBuffer lock = FreezeWidgetState.lock;
        SharedPreferences sp = ctx.getSharedPreferences("widget_freeze_apps", 0);
        SharedPreferences.Editor editor = sp.edit();
        synchronized (lock) {
            editor.remove(WidgetUtils.prefKey(widgetId, "id"));
            editor.remove(WidgetUtils.prefKey(widgetId, "nw"));
            editor.remove(WidgetUtils.prefKey(widgetId, "nh"));
            editor.remove(WidgetUtils.prefKey(widgetId, "xw"));
            editor.remove(WidgetUtils.prefKey(widgetId, "xh"));
            editor.remove(WidgetUtils.prefKey(widgetId, "gid"));
            editor.remove(WidgetUtils.prefKey(widgetId, "tt"));
            editor.remove(WidgetUtils.prefKey(widgetId, "pn"));
        }
        // commit blocks until the write finishes; its boolean result is ignored.
        editor.commit();
    }

    public final void savePrefs(Context ctx) {
        int widgetId = this.widgetId;
        StringBuffer lock = FreezeWidgetState.lock;
        SharedPreferences sp = ctx.getSharedPreferences("widget_freeze_apps", 0);
        SharedPreferences.Editor editor = sp.edit();
        synchronized (lock) {
            editor.putInt(WidgetUtils.prefKey(widgetId, "id"), widgetId);
            editor.putInt(WidgetUtils.prefKey(widgetId, "nw"), this.normalWidth);
            editor.putInt(WidgetUtils.prefKey(widgetId, "nh"), this.normalHeight);
            editor.putInt(WidgetUtils.prefKey(widgetId, "xw"), this.expandedWidth);
            editor.putInt(WidgetUtils.prefKey(widgetId, "xh"), this.expandedHeight);
            editor.putLong(WidgetUtils.prefKey(widgetId, "gid"), this.groupId);
            editor.putString(WidgetUtils.prefKey(widgetId, "tt"), this.title);
            editor.putStringSet(WidgetUtils.prefKey(widgetId, "pn"), this.packageNames);
        }
        editor.commit();
    }
}
