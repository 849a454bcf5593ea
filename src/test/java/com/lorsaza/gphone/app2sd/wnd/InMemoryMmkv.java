/*
 * Replaces MMKV's native store with a Robolectric shadow that keeps each store as a map in one
 * static table keyed by the store's id, so every MMKV opened with the same id shares the same
 * values. An instance must come from mmkvWithID, which builds the MMKV and then sets its shadow's
 * id and value map. Every encode, decode and get call then goes through put and get on that map.
 * initialize only runs the given loader, and an id added to broken makes its creation throw.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Context;
import android.os.Parcelable;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test shadow: MMKV's native store, which does not load on the JVM, kept in memory for the test's process.
 * Use with {@code instrumentedPackages = {"com.tencent.mmkv", "unnamed.MmkvLibLoader"}} (the app's loader then
 * "loads" the library as on a device).
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class InMemoryMmkv {
    /**
     * A plain HashMap, so every access to the table itself holds its lock; each inner map is a
     * ConcurrentHashMap, so reads and writes on an opened store need no lock.
     */
    private static final Map<String, Map<String, Object>> stores = new HashMap<>();
    /** Ids of stores that the device cannot create. */
    public static final Set<String> broken = ConcurrentHashMap.newKeySet();
    private String id;
    private Map<String, Object> values;

    @Implementation
    protected static String initialize(Context context, String rootDir, MMKV.LibLoader loader, MMKVLogLevel level, MMKVHandler handler) {
        // Runs the app's own loader, which then sees the same call it makes on a device; no native
        // code is loaded.
        loader.loadLibrary("mmkv");
        return rootDir;
    }

    @Implementation
    protected static MMKV mmkvWithID(String mmapId, int mode, String cryptKey, String rootPath) {
        // Throws before anything is built, so a broken id never gets a store map.
        if (broken.contains(mmapId)) throw new IllegalStateException("cannot create " + mmapId);
        // Builds the MMKV through its one-long constructor by reflection; none of the shadowed
        // methods read that long.
        MMKV mmkv = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 1L));
        // The shadow bound to this MMKV; only instances made here get an id and a map, so other
        // instances have a null map.
        InMemoryMmkv shadow = Shadow.extract(mmkv);
        shadow.id = mmapId;
        synchronized (stores) {
            // A second open with the same id gets the same map, so values written through the
            // first instance are seen.
            shadow.values = stores.computeIfAbsent(mmapId, k -> new ConcurrentHashMap<>());
        }
        return mmkv;
    }

    @Implementation
    protected static boolean removeStorage(String mmapId, String rootPath) {
        synchronized (stores) {
            // True only when a store with that id existed; instances that still hold its map keep
            // writing to the dropped map.
            return stores.remove(mmapId) != null;
        }
    }

    @Implementation protected String mmapID() { return id; }
    @Implementation protected boolean encode(String key, boolean value) { return put(key, value); }
    @Implementation protected boolean encode(String key, int value) { return put(key, value); }
    @Implementation protected boolean encode(String key, long value) { return put(key, value); }
    @Implementation protected boolean encode(String key, float value) { return put(key, value); }
    @Implementation protected boolean encode(String key, double value) { return put(key, value); }
    @Implementation protected boolean encode(String key, String value) { return put(key, value); }
    @Implementation protected boolean encode(String key, Set<String> value) { return put(key, value); }
    @Implementation protected boolean encode(String key, byte[] value) { return put(key, value); }
    @Implementation protected boolean encode(String key, Parcelable value) { return put(key, value); }
    @Implementation protected boolean decodeBool(String key, boolean def) { return get(key, def); }
    @Implementation protected int decodeInt(String key, int def) { return get(key, def); }
    /**
     * With no default given, a missing key reads as 0.
     */
    @Implementation protected long decodeLong(String key) { return get(key, 0L); }
    @Implementation protected long decodeLong(String key, long def) { return get(key, def); }
    @Implementation protected String decodeString(String key, String def) { return get(key, def); }
    @Implementation protected boolean getBoolean(String key, boolean def) { return get(key, def); }
    @Implementation protected int getInt(String key, int def) { return get(key, def); }
    @Implementation protected long getLong(String key, long def) { return get(key, def); }
    @Implementation protected String getString(String key, String def) { return get(key, def); }
    @Implementation protected boolean contains(String key) { return values.containsKey(key); }
    @Implementation protected boolean containsKey(String key) { return values.containsKey(key); }
    /**
     * The order follows the map's iteration, not the order of writes.
     */
    @Implementation protected String[] allKeys() { return values.keySet().toArray(new String[0]); }
    @Implementation protected long count() { return values.size(); }
    @Implementation protected void removeValuesForKeys(String[] keys) { for (String k : keys) values.remove(k); }
    @Implementation protected void clearAll() { values.clear(); }
    /**
     * Nothing is buffered, so there is nothing to trim or flush.
     */
    @Implementation protected void trim() { }
    @Implementation protected void async() { }

    private boolean put(String key, Object value) {
        // A null value removes the key, since ConcurrentHashMap takes no null values; a later read
        // then returns the caller's default. Each write reports success.
        if (value == null) values.remove(key); else values.put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T def) {
        Object v = values.get(key);
        // The cast is checked only where the caller takes the value: after encode("k", 5) stores
        // an Integer, decodeLong("k", 0L) throws ClassCastException.
        return v == null ? def : (T) v;
    }
}
