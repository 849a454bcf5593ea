package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Settings kept as one JSON object in a file of the app's "jpref" folder. The file is read once,
 * on a background task, when a value is first needed; PreferenceEditor writes changes back.
 */
public final class CollectFlow {
    public final Object lock = new Object();
    /** Notified by the load task once result is set. */
    public final Object waiter = new Object();
    /** The file the settings are read from. */
    public final MultiTaskHolder holder;
    /** The file the settings are written to. */
    public final MultiTaskHolder sink;
    /** Set by the load task: the file's content, or an empty object. */
    public JSONObject result;
    /** The settings in use, once loaded. */
    public JSONObject json;
    private boolean loading;

    public CollectFlow(Context context, String name) {
        this.holder = new MultiTaskHolder(context, name);
        this.sink = this.holder;
    }

    /** Reads the file, unless that was done; waits until the content is there. */
    public final void ensureLoaded() {
        boolean start = false;
        synchronized (lock) {
            if (json != null) {
                return;
            }
            if (!loading) {
                loading = true;
                start = true;
            }
        }
        if (start) {
            ResultUtils.reportEvent(new TaskRunner3(5, this));
        }
        synchronized (waiter) {
            while (true) {
                synchronized (lock) {
                    if (result != null) {
                        if (json == null) {
                            json = result;
                        }
                        return;
                    }
                }
                try {
                    waiter.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public final void load() {
        ensureLoaded();
    }

    public final void flush() {
        ensureLoaded();
    }

    public final boolean contains(String key) {
        ensureLoaded();
        synchronized (lock) {
            return json != null && json.has(key);
        }
    }

    public final Set<String> keys() {
        ensureLoaded();
        Set<String> keys = new LinkedHashSet<>();
        synchronized (lock) {
            if (json != null) {
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    keys.add(it.next());
                }
            }
        }
        return keys;
    }

    public final String getString(String key, String defaultValue) {
        ensureLoaded();
        synchronized (lock) {
            return json != null && json.has(key) ? json.optString(key, defaultValue) : defaultValue;
        }
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        ensureLoaded();
        synchronized (lock) {
            return json != null ? json.optBoolean(key, defaultValue) : defaultValue;
        }
    }

    /** The default comes first and the key second. */
    public final long getLong(long defaultValue, String key) {
        ensureLoaded();
        synchronized (lock) {
            return json != null ? json.optLong(key, defaultValue) : defaultValue;
        }
    }

    public final int getInt(int defaultValue, String key) {
        ensureLoaded();
        synchronized (lock) {
            return json != null ? json.optInt(key, defaultValue) : defaultValue;
        }
    }

    /** Adds the strings of the array stored under key to set. */
    public final void readStringSet(String key, Set<String> set) {
        ensureLoaded();
        synchronized (lock) {
            JSONArray array = json != null ? json.optJSONArray(key) : null;
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    set.add(array.optString(i));
                }
            }
        }
    }
}
