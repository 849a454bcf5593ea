/*
 * A single callback class with three behaviours chosen by kind, each taking a key and a value.
 * Kind 0 adds the built key of each null-valued entry to a list. Kind 1 writes a non-null value
 * under the built key into an MMKV-backed store, choosing the call by the value's runtime type.
 * Any other kind stores a Long under "p_" plus the key through the editor, using 0 for null. Built
 * keys come from the PrefixedSettings held in editor.pending. The StringBuilder constructor sets
 * kind 2; the three-argument constructor takes any kind.
 */
package unnamed;

import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StoreLambda implements SuspendInvoker {
    /**
     * The type of target depends on kind: an ArrayList for 0, a KeyValueStore for 1, and a
     * StringBuilder for any other value.
     */
    public final int kind;
    public final Object target;
    public final PreferenceEditor editor;

    public StoreLambda(StringBuilder keyCache, PreferenceEditor editor) {
        this.kind = 2;
        this.target = keyCache;
        this.editor = editor;
    }

    @Override
    public final Object invoke(Object key, Object v) {
        switch (kind) {
            case 0: {
                String k = (String) key;
                // Only null values are collected; entries with a non-null value are ignored.
                if (v == null) {
                    ((ArrayList<String>) target).add(((PrefixedSettings) editor.pending).buildKey(k));
                }
                return null;
            }
            case 1: {
                String k = (String) key;
                KeyValueStore store = (KeyValueStore) target;
                PreferenceEditor editor = this.editor;
                // A null value is skipped, so nothing is written or removed.
                if (v != null) {
                    String fullKey = ((PrefixedSettings) editor.pending).buildKey(k);
                    try {
                        // Each boxed primitive goes to its own MMKV encode overload. A failure
                        // there is logged under its type label and swallowed, so it never reaches
                        // the outer catch.
                        if (v instanceof Boolean) {
                            boolean val = (Boolean) v;
                            try {
                                MMKV mmkv = store.mmkv;
                                mmkv.encode(fullKey, val);
                            } catch (Throwable t) {
                                store.logError("Put(boolean)", t);
                            }
                        } else if (v instanceof Integer) {
                            int val = (Integer) v;
                            try {
                                MMKV mmkv = store.mmkv;
                                mmkv.encode(fullKey, val);
                            } catch (Throwable t) {
                                store.logError("Put(int)", t);
                            }
                        } else if (v instanceof Long) {
                            long val = (Long) v;
                            try {
                                MMKV mmkv = store.mmkv;
                                mmkv.encode(fullKey, val);
                            } catch (Throwable t) {
                                store.logError("Put(long)", t);
                            }
                        } else if (v instanceof Float) {
                            float val = (Float) v;
                            try {
                                MMKV mmkv = store.mmkv;
                                mmkv.encode(fullKey, val);
                            } catch (Throwable t) {
                                store.logError("Put(float)", t);
                            }
                        } else if (v instanceof Double) {
                            double val = (Double) v;
                            try {
                                MMKV mmkv = store.mmkv;
                                mmkv.encode(fullKey, val);
                            } catch (Throwable t) {
                                store.logError("Put(double)", t);
                            }
                        } else if (v instanceof String) {
                            // Strings go through putString, and so do JSON arrays and objects, as
                            // their toString text.
                            store.putString(fullKey, (String) v);
                        } else if (v instanceof JSONArray || v instanceof JSONObject) {
                            store.putString(fullKey, v.toString());
                        } else if (v instanceof Parcelable) {
                            Parcelable parcelable = (Parcelable) v;
                            MMKV mmkv = store.mmkv;
                            try {
                                mmkv.encode(fullKey, parcelable);
                            } catch (Throwable t) {
                                store.logError("Put(Parcelable)", t);
                            }
                        } else if (v instanceof byte[]) {
                            byte[] bytes = (byte[]) v;
                            MMKV mmkv = store.mmkv;
                            try {
                                mmkv.encode(fullKey, bytes);
                            } catch (Throwable t) {
                                store.logError("Put(byte[])", t);
                            }
                        } else if (v instanceof Set) {
                            Set<String> set = (Set<String>) v;
                            MMKV mmkv = store.mmkv;
                            try {
                                mmkv.encode(fullKey, set);
                            } catch (Throwable t) {
                                store.logError("Put(Set<String>)", t);
                            }
                        }
                    } catch (Exception e) {
                        // Any other exception, for example from putString, is logged through
                        // ActivityProvider with the full key in the message.
                        String msg = ConcatHashUtils.concat3("put(", fullKey, "), Object");
                        BaseApplication app = BaseApplication.instance;
                        ActivityProvider.logError(msg, e);
                    }
                }
                return null;
            }
            default: {
                String key2 = (String) key;
                Long preset = (Long) v;
                StringBuilder sb = (StringBuilder) target;
                // The shared StringBuilder is reset and reused on each call, and toString copies
                // the key out before the next call reuses the buffer; key "x" gives "p_x".
                sb.setLength(0);
                sb.append("p_").append(key2);
                String keyStr = sb.toString();
                PreferenceEditor editor = this.editor;
                long value = preset != null ? preset : 0L;
                // putLong takes the value before the key, and a null Long has already become 0.
                editor.putLong(value, keyStr);
                return null;
            }
        }
    }

    public StoreLambda(PreferenceEditor editor, Object target, int kind) {
        this.kind = kind;
        this.editor = editor;
        this.target = target;
    }
}
