/*
 * Holds one widget's settings (sizes, group id, layout flag, title and a set of selected ids) and
 * writes them to, or removes them from, the widget_clear_cache preferences under keys built from
 * the widget id. Both methods stage their edits while holding the shared static lock and commit
 * after releasing it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ScatterSetKt;

import java.util.Random;
import java.util.Set;

public final class WidgetCacheState {
	/**
	 * Used only as a monitor shared by every instance, so edits for different widgets are staged
	 * one at a time.
	 */
	public static final StringBuffer sharedLock = new StringBuffer(32);

	public final Set<String> selectedIds = ScatterSetKt.<String>mutableScatterSetOf().asMutableSet();
	public int widgetId;
	public int normalWidth;
	public int normalHeight;
	public int expandedWidth;
	public int expandedHeight;
	public long groupId;
	public boolean isLayoutCompact;
	public String title;

	/**
	 * Defaults: widget id and all sizes 0, groupId -1, compact layout on, and the title read from
	 * an app string resource.
	 */
	public WidgetCacheState() {
		widgetId = 0;
		normalWidth = 0;
		normalHeight = 0;
		expandedWidth = 0;
		expandedHeight = 0;
		groupId = -1;
		isLayoutCompact = true;
		final Random random = BaseApplication2.random;
		title = AppContext.get().getString(2131886342);
	}

	/**
	 * Stores nine entries, each under prefKey(widgetId, suffix); the selected-id set is passed to
	 * putStringSet as it is. commit writes synchronously, after the lock is released.
	 */
	public void savePrefs(final Context ctx) {
		final int widgetId = this.widgetId;
		final SharedPreferences sp = ctx.getSharedPreferences("widget_clear_cache", 0);
		final SharedPreferences.Editor ed = sp.edit();
		synchronized (sharedLock) {
			final String KEY_ID = AppUtils3.prefKey(widgetId, "id");
			final String KEY_NORMAL_W = AppUtils3.prefKey(widgetId, "nw");
			final String KEY_NORMAL_H = AppUtils3.prefKey(widgetId, "nh");
			final String KEY_XW = AppUtils3.prefKey(widgetId, "xw");
			final String KEY_XH = AppUtils3.prefKey(widgetId, "xh");
			final String KEY_GROUP_ID = AppUtils3.prefKey(widgetId, "gid");
			final String KEY_LC = AppUtils3.prefKey(widgetId, "lc");
			final String KEY_TITLE = AppUtils3.prefKey(widgetId, "tt");
			final String KEY_PKG_NAME = AppUtils3.prefKey(widgetId, "pn");
			ed.putInt(KEY_ID, widgetId);
			ed.putInt(KEY_NORMAL_W, normalWidth);
			ed.putInt(KEY_NORMAL_H, normalHeight);
			ed.putInt(KEY_XW, expandedWidth);
			ed.putInt(KEY_XH, expandedHeight);
			ed.putLong(KEY_GROUP_ID, groupId);
			ed.putBoolean(KEY_LC, isLayoutCompact);
			ed.putString(KEY_TITLE, title);
			ed.putStringSet(KEY_PKG_NAME, selectedIds);
		}
		ed.commit();
	}

	/**
	 * Removes the same nine suffixed keys for w's widget id, so a suffix added to savePrefs also
	 * has to be added here, or its entry is left behind.
	 */
	public static void clearPrefs(final WidgetCacheState w, final Context ctx) {
		final int widgetId = w.widgetId;
		final SharedPreferences sp = ctx.getSharedPreferences("widget_clear_cache", 0);
		final SharedPreferences.Editor ed = sp.edit();
		synchronized (sharedLock) {
			ed.remove(AppUtils3.prefKey(widgetId, "id"));
			ed.remove(AppUtils3.prefKey(widgetId, "nw"));
			ed.remove(AppUtils3.prefKey(widgetId, "nh"));
			ed.remove(AppUtils3.prefKey(widgetId, "xw"));
			ed.remove(AppUtils3.prefKey(widgetId, "xh"));
			ed.remove(AppUtils3.prefKey(widgetId, "gid"));
			ed.remove(AppUtils3.prefKey(widgetId, "lc"));
			ed.remove(AppUtils3.prefKey(widgetId, "tt"));
			ed.remove(AppUtils3.prefKey(widgetId, "pn"));
		}
		ed.commit();
	}
}
