package unnamed;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.text.TextUtils;

/**
 * The find-apps search suggestions: the latest submitted queries, newest first, in the columns a
 * SearchView suggestions adapter reads.
 */
public final class SuggestionsCursor extends MatrixCursor {
    private static final String PREFS = "find_apps_history";
    private static final String KEY = "queries";
    private static final int MAX = 10;

    public SuggestionsCursor(Context context) {
        super(new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1});
        long id = 0;
        for (String query : load(context)) {
            addRow(new Object[]{id++, query});
        }
    }

    private static String[] load(Context context) {
        final String stored = context.getSharedPreferences(PREFS, 0).getString(KEY, "");
        return TextUtils.isEmpty(stored) ? new String[0] : stored.split("\n");
    }

    /** Puts the query first; an earlier copy of it is dropped, and the list keeps MAX entries. */
    public static void remember(Context context, String query) {
        final String trimmed = query.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        final StringBuilder sb = new StringBuilder(trimmed);
        int count = 1;
        for (String old : load(context)) {
            if (count >= MAX) {
                break;
            }
            if (!old.equals(trimmed)) {
                sb.append('\n').append(old);
                count++;
            }
        }
        final SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
        editor.putString(KEY, sb.toString()).apply();
    }
}
