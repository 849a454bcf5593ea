package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lorsaza.gphone.app2sd.main.MultiProcessPreferencesManager;

/**
 * A settings store ("j" type, a CollectFlow) shared by the app's processes. The main process reads
 * the store itself; the others ask MultiProcessPreferencesManager, and their writes (through
 * PreferenceEditor) go to it as ContentValues.
 */
public final class SharedPrefsManager {
    public final Context context;
    public final String prefsName;
    public final Object lock;
    public final CollectFlow flow;

    public SharedPrefsManager(Context context, String prefsName, Object lock) {
        this.context = context;
        this.prefsName = prefsName;
        this.lock = lock;
        if (MultiProcessPreferencesManager.isMultiProcess(context) == MultiProcessPreferencesManager.isMainProcess) {
            this.flow = CacheHolder.getPreferences(context, prefsName);
        } else {
            this.flow = null;
        }
    }

    /**
     * The first column of the provider's answer for the key, or null when the key is missing or
     * the provider cannot be reached.
     */
    private Object query(String key, String op) {
        try {
            Uri uri = MultiProcessPreferencesManager.buildUri("j", prefsName, key, op);
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                Object value = null;
                if (cursor.moveToFirst()) {
                    switch (cursor.getType(0)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            value = cursor.getLong(0);
                            break;
                        case Cursor.FIELD_TYPE_STRING:
                            value = cursor.getString(0);
                            break;
                        default:
                            break;
                    }
                }
                cursor.close();
                return value;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    public String getString(String key, String defaultValue) {
        if (flow != null) {
            return flow.getString(key, defaultValue);
        }
        Object value = query(key, "s");
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (flow != null) {
            return flow.getBoolean(key, defaultValue);
        }
        Object value = query(key, "b");
        return value instanceof Long ? (Long) value != 0 : defaultValue;
    }

    public int getInt(int defaultValue, String key) {
        if (flow != null) {
            return flow.getInt(defaultValue, key);
        }
        Object value = query(key, "i");
        return value instanceof Long ? ((Long) value).intValue() : defaultValue;
    }
}
