/*
 * Caches CacheEntryRecord objects parsed from JSON strings stored in the multi-process preference
 * file "bg_batch_tasker", one per key, next to reserved bookkeeping keys. getCachedEntry fills the
 * map lazily, and getAllEntries clears and refills it from every stored key. persistCache writes
 * the map back together with the bookkeeping values. Each of these methods synchronizes its access
 * to the map on the map itself.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.collection.ArraySet;
import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMapKt;

import com.lorsaza.gphone.app2sd.main.MultiProcessPreferencesManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatchTaskerCache {
    public final Context context;
    public final MutableScatterMap cache;

    public BatchTaskerCache(BaseApplication2 app) {
        context = app;
        cache = ScatterMapKt.mutableScatterMapOf();
    }

    public final SharedPrefsManager getPrefs() {
        return MultiProcessPreferencesManager.getSharedManager(context, "bg_batch_tasker");
    }

    /**
     * Uses the in-process store's keys when flow is set. Otherwise it queries the preferences
     * content provider and parses the first row's blob, and any failure, null cursor or empty
     * result gives an empty set.
     */
    public final ArraySet getAllKeys() {
        final SharedPrefsManager prefs = getPrefs();
        final CollectFlow localStore = prefs.flow;

        ArraySet keys;
        if (localStore != null) {
            keys = new ArraySet(localStore.keys());
        } else {
            keys = null;
            try {
                Cursor cursor = prefs.context.getContentResolver()
                        .query(MultiProcessPreferencesManager.buildUri("j", prefs.prefsName, null, "k"), null, null, null, null);
                if (cursor != null) {
                    ArraySet loaded = cursor.moveToFirst() ? MultiProcessPreferencesManager.parseStringSet(cursor.getBlob(0))
                            : null;
                    cursor.close();
                    keys = loaded;
                }
            } catch (Throwable ignored) {
            }
            if (keys == null) {
                keys = new ArraySet(0);
            }
        }

        // Drops the bookkeeping keys, the same ones persistCache writes, so only entry keys
        // remain.
        keys.remove("_a_");
        keys.remove("_f_");
        keys.remove("_b_");
        keys.remove("_e_");
        keys.remove("_s_");
        return keys;
    }

    /**
     * A cache hit is returned directly. A missing or empty string gives null, and invalid JSON
     * gives null without caching, so the next call parses again.
     */
    public final CacheEntryRecord getCachedEntry(String key) {
        synchronized (cache) {
            Object cached = cache.get(key);
            if (cached != null) {
                return (CacheEntryRecord) cached;
            }
            CacheEntryRecord entry;

            String json = getPrefs().getString(key, "");
            if (json != null && json.length() != 0) {
                try {
                    CacheEntryRecord cacheEntryRecord = new CacheEntryRecord(new JSONObject(json), key);
                    cache.set(key, cacheEntryRecord);

                    entry = cacheEntryRecord;
                } catch (JSONException e) {
                    entry = null;
                }

                return entry;
            } else {
                return null;
            }

        }
    }

    /**
     * Clearing first drops records whose keys no longer exist in storage. The result is the key
     * collection, not the records.
     */
    public final Collection getAllEntries(boolean hasFilter) {
        synchronized (cache) {
            this.cache.clear();
            Collection keys = getAllKeys();
            Iterator keyIterator = keys.iterator();
            // Reload every stored entry into the cache.
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                getCachedEntry(key);
            }
            // With hasFilter the keys are sorted by SortComparator2; otherwise they come in set
            // order.
            return hasFilter ? (Collection) CollectionUtils.sortedWith(keys, new SortComparator2(1, this)) : keys;
        }
    }

    /**
     * Writes only when _f_ is stored as false, because an absent flag reads as true. The write
     * sets _f_ to true, so a repeated call returns early.
     */
    public final void persistCache() {
        if (getPrefs().getBoolean("_f_", true)) {
            return;
        }
        final SharedPrefsManager prefs = getPrefs();
        final PreferenceEditor editor = new PreferenceEditor(prefs);

        synchronized (cache) {
            // Every cached entry is written out as JSON under its key.
            for (Object e : cache.asMap().entrySet()) {
                final Map.Entry entry = (Map.Entry) e;
                editor.putString((String) entry.getKey(), ((CacheEntryRecord) entry.getValue()).toJson().toString());
            }
        }

        // _a_ gets 2 and _e_ the current time in milliseconds; all values go out in one commit.
        editor.putInt(2, "_a_");
        editor.putBoolean("_f_", true);
        editor.putLong(System.currentTimeMillis(), "_e_");
        editor.commit();
    }
}
