/*
 * Reads preferences either straight from SharedPreferences or, when none were opened, through a
 * ContentResolver query. The constructor opens them only when
 * MultiProcessPreferencesManager.isMultiProcess(context) equals the manager's isMainProcess value.
 * Otherwise each getter builds a URI from prefsName, the key and a one-letter type code and reads
 * column 0 of the first row. Each getter gives false, the given default or null when the query
 * returns no cursor or no row, or throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.lorsaza.gphone.app2sd.main.MultiProcessPreferencesManager;

public final class MultiProcessPreferences implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Context context;
    public final SharedPreferences preferences;
    public final String prefsName;
    public final Object lock = new Object();

    public MultiProcessPreferences(Context baseContext, WidgetUpdater unused) {
        String fileName;
        this.context = baseContext;
        this.prefsName = fileName = "";
        // preferences is final and stays null in the other case, which sends every read to the
        // content query.
        if (MultiProcessPreferencesManager.isMultiProcess(baseContext) == MultiProcessPreferencesManager.isMainProcess) {
            this.preferences = baseContext.getSharedPreferences(fileName, 0);
        } else {
            this.preferences = null;
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        synchronized (this.lock) {
        }
    }

    public final boolean getBoolean(String key) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, false);
        }
        // Any nonzero integer in the first column reads as true; a missing row or a failed query
        // reads as false.
        try {
            Uri tempBoolUri = MultiProcessPreferencesManager.buildUri(
                    "x", this.prefsName, key, "b"
            );
            Cursor cursor = this.context.getContentResolver().query(tempBoolUri,
                    null, null, null, null);
            if (cursor != null) {
                boolean hasRow = cursor.moveToFirst();
                boolean value = false;
                if (hasRow && cursor.getInt(0) != 0) {
                    value = true;
                }
                cursor.close();
                return value;
            }
        } catch (Throwable throwable) {
        }
        return false;
    }

    public final int getInt(String key, int defaultValue) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, defaultValue);
        }
        try {
            Uri tempIntUri = MultiProcessPreferencesManager.buildUri(
                    "x", this.prefsName, key, "i"
            );
            Cursor cursor = this.context.getContentResolver().query(tempIntUri,
                    null, null, null, null);
            if (cursor != null) {
                // defaultValue covers a missing row, a null cursor and a failed query alike:
                // getInt(key, 3) returns 3 when the provider has no row for key.
                int value = defaultValue;
                if (cursor.moveToFirst()) {
                    value = cursor.getInt(0);
                }
                cursor.close();
                return value;
            }
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }

    public final String getString(String key) {
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, null);
        }
        try {
            Uri tempStringUri = MultiProcessPreferencesManager.buildUri("x",
                    this.prefsName, key, "s");
            Cursor cursor = this.context.getContentResolver().query(tempStringUri,
                    null, null, null, null);
            if (cursor != null) {
                // With no default parameter, a missing value is null on both paths.
                String value = null;
                if (cursor.moveToFirst()) {
                    value = cursor.getString(0);
                }
                cursor.close();
                return value;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
