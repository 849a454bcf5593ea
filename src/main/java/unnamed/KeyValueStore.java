package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.io.File;

/**
 * One MMKV store, with the id it was opened under and its folder. Reads that fail are logged and
 * give the default.
 */
public final class KeyValueStore {
    public final MMKV mmkv;
    public final String name;
    public final String rootPath;

    public KeyValueStore(MMKV mmkv, String name, String rootPath) {
        this.mmkv = mmkv;
        this.name = name;
        this.rootPath = rootPath;
    }

    /** Whether the store file name exists in the folder parent. */
    public static boolean exists(Context context, String name, String parent) {
        return new File(parent, name).exists();
    }

    public final String getString(String key, String defaultValue) {
        try {
            return mmkv.getString(key, defaultValue);
        } catch (Throwable t) {
            logError("GetString()", t);
            return defaultValue;
        }
    }

    public final void putString(String key, String value) {
        try {
            mmkv.encode(key, value);
        } catch (Throwable t) {
            logError("Put(String)", t);
        }
    }

    /** Reports a failed operation on this store, e.g. "Clear()", with the store's name. */
    public final void logError(String operation, Throwable error) {
        ActivityProvider.logError("mmkv " + name + " " + operation, error);
    }
}
