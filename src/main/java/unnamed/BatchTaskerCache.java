package unnamed;

import android.content.Context;
import android.database.Cursor;

import androidx.collection.ArraySet;
import androidx.collection.MutableScatterMap;
import androidx.collection.ScatterMap;
import androidx.collection.ScatterMapKt;

import com.lorsaza.gphone.app2sd.main.MultiProcessPreferencesManager;

import java.util.Collection;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches batch tasker entries from the "bg_batch_tasker" preferences. Entries are parsed from JSON
 * on demand and keyed by preference key.
 */
public final class BatchTaskerCache {
    public final Context context;
    public final MutableScatterMap cache;

    public BatchTaskerCache(BaseApplication2 app) {
        context = app;
        cache = ScatterMapKt.虆();
    }

    public final SharedPrefsManager getPrefs() {
        return MultiProcessPreferencesManager.getSharedManager(context, "bg_batch_tasker");
    }

    /**
     * Returns every entry key, read locally when a local store exists and through the content
     * provider otherwise.
     */
    public final ArraySet getAllKeys() {
        final SharedPrefsManager prefs = getPrefs();
        final LocalPrefsStore localStore = prefs.localStore;

        ArraySet keys;
        if (localStore != null) {
            keys = localStore.getKeys();
        } else {
            keys = null;
            try {
                Cursor cursor = prefs.context.getContentResolver()
                        .query(MultiProcessPreferencesManager.buildUri("j", prefs.name, null, "k"), null, null, null, null);
                if (cursor != null) {
                    ArraySet loaded = cursor.moveToFirst() ? MultiProcessPreferencesManager.decodeKeySet(cursor.getBlob(0))
                            : null;
                    cursor.close();
                    keys = loaded;
                }
            } catch (Throwable ignored) {
            }
            // A provider failure or an empty cursor ends with an empty set, never null.
            if (keys == null) {
                keys = new ArraySet(0);
            }
        }

        // Removes the bookkeeping keys so that only entry keys remain; persistCache writes "_a_",
        // "_f_" and "_e_".
        keys.remove("_a_");
        keys.remove("_f_");
        keys.remove("_b_");
        keys.remove("_e_");
        keys.remove("_s_");
        return keys;
    }

    /**
     * A missing, empty or unparsable value returns null and is not cached, so it is read again on
     * the next call.
     */
    public final CacheEntryRecord getCachedEntry(String key) {
        synchronized (cache) {
            Object cached = cache.鐹(key);
            if (cached != null) {
                return (CacheEntryRecord) cached;
            }
            CacheEntryRecord entry;

            String json = getPrefs().getString(key, "");
            if (json != null && json.length() != 0) {
                try {
                    CacheEntryRecord cacheEntryRecord = new CacheEntryRecord(new JSONObject(json), key);
                    cache.驖(key, cacheEntryRecord);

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

    public final Collection getAllEntries(boolean hasFilter) {
        synchronized (cache) {
            // Clearing first drops entries that are gone from preferences. getCachedEntry takes
            // the same lock again, which Java monitors allow.
            this.cache.灚();
            Collection keys = getAllKeys();
            Iterator keyIterator = keys.iterator();
            // Reload every stored entry into the cache.
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                getCachedEntry(key);
            }
            // With hasFilter set, the keys are sorted with SortComparator2; otherwise they come
            // back in set order.
            return hasFilter ? (Collection) CollectionUtils.sortedWith(keys, new SortComparator2(1, this)) : keys;
        }
    }

    /**
     * Writes every cached entry back as JSON. This is skipped while "_f_" is true, which is also
     * the default when the key is absent, and "_f_" is set to true afterwards.
     */
    public final void persistCache() {
        if (getPrefs().getBoolean("_f_", true)) {
            return;
        }
        final SharedPrefsManager prefs = getPrefs();
        final PreferenceEditor editor = new PreferenceEditor(prefs);

        synchronized (cache) {
            ScatterMap snapshot = cache;
            Object[] keys = snapshot.keys;
            Object[] mappings = snapshot.values;
            long[] metadata = snapshot.metadata;
            int lastGroup = metadata.length - 2;
            // Walk the metadata groups and write out every occupied slot.
            if (lastGroup >= 0) {
                int i = 0;
                while (true) {
                    long group = metadata[i];
                    // Skips a group whose eight control bytes all mark empty or deleted slots.
                    if ((~group << 7 & group & 0x8080808080808080L) != 0x8080808080808080L) {
                        // Earlier groups have 8 slots and the last has 7. For example, with
                        // lastGroup 3, i = 3 gives 8 - 1 = 7.
                        int slots = 8 - (~(i - lastGroup) >>> 31);
                        for (int index = 0; index < slots; index++) {
                            // A control byte below 0x80 marks an occupied slot. Its array index is
                            // group * 8 + slot, so group 2, slot 5 gives 21.
                            if ((255L & group) < 128L) {
                                final int keyIndex = (i << 3) + index;
                                final String key = (String) keys[keyIndex];
                                final CacheEntryRecord cached = (CacheEntryRecord) mappings[keyIndex];
                                editor.putString(key, cached.toJson().toString());
                            }
                            group >>= 8;
                        }
                        // Only the last, shorter group ends the loop here.
                        if (slots != 8) {
                            break;
                        }
                    }

                    if (i == lastGroup) {
                        break;
                    }

                    ++i;
                }
            }
        }

        // The bookkeeping values go into the same commit as the entries.
        editor.putInt(2, "_a_");
        editor.putBoolean("_f_", true);
        editor.putLong(System.currentTimeMillis(), "_e_");
        editor.commit();
    }
}
