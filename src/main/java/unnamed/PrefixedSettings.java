/*
 * Gives a namespaced view over a KeyValueStore. buildKey turns each key into prefix:key, or leaves
 * it unchanged when there is no prefix. Reads and key listing run under one shared lock, and store
 * failures are logged and replaced by a default. String entries can also be parsed as JSON arrays
 * or objects. A null store makes each read return false, 0, null or an empty result.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.MutableScatterSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrefixedSettings {
  public final KeyValueStore store;
  public final String prefix;
  /**
   * Scratch buffer reused for every key; it is touched only while holding lock, so concurrent key
   * builds cannot mix their appends.
   */
  public final StringBuilder keyBuilder;
  /**
   * Guards keyBuilder and every store access; Java monitors are reentrant, so buildKey can lock
   * again inside callers that already hold it.
   */
  public final Object lock = new Object();

  public PrefixedSettings(KeyValueStore store, String prefix) {
    this.store = store;
    // A null or empty prefix turns namespacing off: buildKey returns keys as given, and getKeys
    // returns every stored key.
    if (TextUtils.isEmpty(prefix)) {
      this.prefix = null;
      this.keyBuilder = null;
      return;
    }
    this.prefix = prefix;
    this.keyBuilder = new StringBuilder();
  }

  public final boolean containsKey(String key) {
    KeyValueStore kvs = this.store;
    if (kvs == null) return false;
    synchronized (this.lock) {
      String fullKey = this.buildKey(key);
      boolean found = false;
      try {
        found = this.store.mmkv.contains(fullKey);
      } catch (Throwable e) {
        this.store.logError("ContainsKey()", e);
      }
      return found;
    }
  }

  /**
   * Appends to the caller's collection without clearing it; a missing key or invalid JSON adds
   * nothing.
   */
  public final void getStringCollection(String key, Collection collection) {
    JSONArray array = this.getJsonArray(key);
    if (array != null) {
      int len = array.length();
      for (int i = 0; i < len; i++) {
        collection.add(array.optString(i));
      }
    }
  }

  public final JSONArray getJsonArray(String key) {
    KeyValueStore kvs = this.store;
    if (kvs == null) return null;
    synchronized (this.lock) {
      String raw = this.store.getString(this.buildKey(key), null);
      if (raw != null) {
        try {
          // Text that is not a valid JSON array yields null, the same as a missing key.
          return new JSONArray(raw);
        } catch (JSONException e) {
          return null;
        }
      }
    }
    return null;
  }

  public final boolean getBoolean(String key, boolean defaultValue) {
    KeyValueStore kvs = this.store;
    // Without a store this returns false even when defaultValue is true.
    if (kvs == null) return false;
    synchronized (this.lock) {
      String fullKey = this.buildKey(key);
      boolean value = defaultValue;
      try {
        value = this.store.mmkv.getBoolean(fullKey, defaultValue);
      } catch (Throwable e) {
        this.store.logError("GetBoolean()", e);
      }
      return value;
    }
  }

  public final String getString(String key, String defaultValue) {
    KeyValueStore kvs = this.store;
    // Without a store this returns null, not defaultValue.
    if (kvs == null) return null;
    synchronized (this.lock) {
      return this.store.getString(this.buildKey(key), defaultValue);
    }
  }

  public final void getLongList(String key, ArrayList list) {
    JSONArray array = this.getJsonArray(key);
    if (array != null) {
      int len = array.length();
      for (int i = 0; i < len; i++) {
        // optLong gives 0 for elements that are not numbers, so a stored [5,"x"] appends 5 and
        // then 0.
        long value = array.optLong(i);
        list.add(value);
      }
    }
  }

  public final long getLong(String key) {
    KeyValueStore kvs = this.store;
    if (kvs != null) {
      synchronized (this.lock) {
        String fullKey = this.buildKey(key);
        long value = 0L;
        try {
          value = this.store.mmkv.decodeLong(fullKey);
        } catch (Throwable e) {
          // A failed read is logged and the method returns 0.
          this.store.logError("GetLong()", e);
        }
        return value;
      }
    }
    return 0L;
  }

  public final JSONObject getJsonObject(String key) {
    KeyValueStore kvs = this.store;
    if (kvs == null) return null;
    synchronized (this.lock) {
      String raw = this.store.getString(this.buildKey(key), null);
      if (raw != null) {
        try {
          return new JSONObject(raw);
        } catch (JSONException e) {
          return null;
        }
      }
    }
    return null;
  }

  /**
   * The default value comes first and the key second, the reverse of the other getters; without a
   * store the result is 0 rather than defaultValue.
   */
  public final int getInt(int defaultValue, String key) {
    KeyValueStore kvs = this.store;
    if (kvs == null) return 0;
    synchronized (this.lock) {
      String fullKey = this.buildKey(key);
      int value = defaultValue;
      try {
        value = this.store.mmkv.decodeInt(fullKey, defaultValue);
      } catch (Throwable e) {
        this.store.logError("GetInt()", e);
      }
      return value;
    }
  }

  /**
   * Example: prefix "user" and key "id" give "user:id", while with no prefix "id" is returned as
   * is.
   */
  public final String buildKey(String key) {
    if (this.prefix != null) {
      synchronized (this.lock) {
        StringBuilder sb = this.keyBuilder;
        sb.setLength(0);
        this.keyBuilder.append(this.prefix);
        this.keyBuilder.append(':');
        this.keyBuilder.append(key);
        return this.keyBuilder.toString();
      }
    }
    return key;
  }

  public final Set getKeys(boolean stripPrefix) {
    KeyValueStore kvs = this.store;
    if (kvs == null) {
      return new MutableScatterSet().asSet();
    }

    synchronized (this.lock) {
      String[] keys;
      try {
        keys = this.store.mmkv.allKeys();
        // An empty key array is treated like a failure: both lead to a new empty set.
        if (keys == null || keys.length == 0) {
          keys = null;
        }
      } catch (Throwable e) {
        this.store.logError("GetKeys()", e);
        keys = null;
      }
      if (keys == null) {
        return new MutableScatterSet().asSet();
      }

      if (this.prefix != null) {
        MutableScatterSet result = new MutableScatterSet();
        for (String key : keys) {
          String stripped;
          if (this.prefix != null) {
            synchronized (this.lock) {
              // stored keys have the form "<prefix>:<key>"
              int prefixLength = this.prefix.length();
              // For prefix "user", "user:id" strips to "id", while "users:id" and "user" are
              // rejected because the character right after the prefix must be ':'.
              if (key.startsWith(this.prefix) && key.length() > prefixLength && key.charAt(prefixLength) == ':') {
                stripped = key.substring(prefixLength + 1);
              } else {
                stripped = null;
              }
            }
          } else {
            stripped = key;
          }
          if (stripped != null) {
            // stripPrefix only chooses which form of the key is returned; keys from other
            // namespaces are left out either way.
            if (stripPrefix) {
              result.add(stripped);
            } else {
              result.add(key);
            }
          }
        }
        return result.asSet();
      }

      // With no prefix, every stored key is returned and stripPrefix has no effect.
      MutableScatterSet result = new MutableScatterSet();
      for (String key : keys) {
        result.add(key);
      }
      return result.asSet();
    }
  }
}
