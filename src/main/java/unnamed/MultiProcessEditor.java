package unnamed;

import android.content.ContentValues;
import android.content.SharedPreferences;

import androidx.core.util.Pair;

import com.lorsaza.gphone.app2sd.main.MultiProcessPreferencesManager;

/**
 * Editor of a MultiProcessPreferences store. In the process that owns the file, first is the
 * SharedPreferences editor; in any other process second collects the values, which notifyChanged
 * hands to the preferences provider. A null value there removes its key.
 */
public final class MultiProcessEditor extends Pair<Object, Object> {
    public final MultiProcessPreferences store;

    public MultiProcessEditor(MultiProcessPreferences store) {
        super(store.preferences != null ? store.preferences.edit() : null,
                store.preferences != null ? null : new ContentValues());
        this.store = store;
    }

    public final void remove(String key) {
        if (first != null) {
            ((SharedPreferences.Editor) first).remove(key);
        } else {
            synchronized (store) {
                ((ContentValues) second).putNull(key);
            }
        }
    }

    public final void putInt(int value, String key) {
        if (first != null) {
            ((SharedPreferences.Editor) first).putInt(key, value);
        } else {
            synchronized (store) {
                ((ContentValues) second).put(key, value);
            }
        }
    }

    public final void putBoolean(String key, boolean value) {
        if (first != null) {
            ((SharedPreferences.Editor) first).putBoolean(key, value);
        } else {
            synchronized (store) {
                ((ContentValues) second).put(key, value);
            }
        }
    }

    public final void notifyChanged() {
        if (first != null) {
            ((SharedPreferences.Editor) first).commit();
            return;
        }
        final ContentValues values;
        synchronized (store) {
            values = new ContentValues((ContentValues) second);
            ((ContentValues) second).clear();
        }
        if (values.size() == 0) {
            return;
        }
        try {
            MultiProcessPreferencesManager.insertInChunks(store.context.getContentResolver(),
                    MultiProcessPreferencesManager.buildUri("s", store.prefsName, "k", "i"), values);
        } catch (Throwable e) {
            ErrorReporter.logError("MultiProcessEditor.notifyChanged", e);
        }
    }
}
