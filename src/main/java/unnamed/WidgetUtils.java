package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.SparseArray;

import java.util.Set;

/**
 * The freeze-apps widget's settings in "widget_freeze_apps" (FreezeWidgetState), and the screen
 * orientation that picks a widget's size.
 */
public final class WidgetUtils {
    private WidgetUtils() {
    }

    /** The key of one field of one widget: the name followed by the id, e.g. "nw12". */
    public static String prefKey(int widgetId, String name) {
        return name + widgetId;
    }

    /** Missing values fall back to sizes 0, group -2, the default title and no packages. */
    public static FreezeWidgetState loadFreezeAppsConfig(Context context, int widgetId) {
        final SharedPreferences sp = context.getSharedPreferences("widget_freeze_apps", 0);
        final FreezeWidgetState state = new FreezeWidgetState();
        state.widgetId = widgetId;
        state.normalWidth = sp.getInt(prefKey(widgetId, "nw"), 0);
        state.normalHeight = sp.getInt(prefKey(widgetId, "nh"), 0);
        state.expandedWidth = sp.getInt(prefKey(widgetId, "xw"), 0);
        state.expandedHeight = sp.getInt(prefKey(widgetId, "xh"), 0);
        state.groupId = sp.getLong(prefKey(widgetId, "gid"), -2L);
        state.title = sp.getString(prefKey(widgetId, "tt"), state.title);
        final Set<String> packages = sp.getStringSet(prefKey(widgetId, "pn"), null);
        if (packages != null) {
            state.packageNames.addAll(packages);
        }
        return state;
    }

    /**
     * Moves each old widget's settings to the new id at the same index; old ids that are not reused
     * lose theirs. All are read before any is written.
     */
    public static void restoreFreezeAppsConfigs(Context context, int[] oldIds, int[] newIds) {
        final SparseArray<FreezeWidgetState> states = new SparseArray<>();
        for (int id : oldIds) {
            states.put(id, loadFreezeAppsConfig(context, id));
        }
        for (int i = 0; i < oldIds.length; i++) {
            final FreezeWidgetState state = states.get(oldIds[i]);
            state.widgetId = newIds[i];
            state.savePrefs(context);
        }
        for (int i = 0; i < states.size(); i++) {
            if (!CommonUtils.containsInt(newIds, states.keyAt(i))) {
                final FreezeWidgetState state = states.valueAt(i);
                state.widgetId = states.keyAt(i);
                FreezeWidgetState.clearPrefs(state, context);
            }
        }
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
