/*
 * Buffers preference writes and flushes them to one of several back ends chosen at construction.
 * Put calls store values in a MutableScatterMap under the source lock. applyTo moves a kind 0
 * buffer into a KeyValueStore, first wiping stored values when dirty; clearRemoved and commit do
 * the same for a kind 3 buffer against a CollectFlow's JSON. A kind 4 editor forwards to a nested
 * kind 3 editor, or collects ContentValues when its manager has no flow, and its commit notifies a
 * content URI. The ParseState form copies XML attributes and is used by intersects.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import androidx.collection.MutableScatterMap;

import com.lorsaza.gphone.app2sd.main.MultiProcessPreferencesManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * kind picks the mode and what source, target and pending hold. 0 buffers in a map for
 * PrefixedSettings, 2 copies ParseState attributes, 3 buffers for a CollectFlow, and 4 wraps a
 * SharedPrefsManager. 1 sets no fields.
 */
public final class PreferenceEditor {
    public final int kind;
    /**
     * Monitor for the put methods and commit: a private Object for kinds 0 and 3, the ParseState
     * for kind 2, and the SharedPrefsManager for kind 4.
     */
    public Object source;
    public Object target;
    public Object pending;
    /**
     * When set, the next flush first wipes stored values (prefixed keys, the whole store, or every
     * JSON key) and then writes the buffer.
     */
    public boolean dirty;

    public PreferenceEditor(ParseState p, boolean copyAttributes) {
        this.kind = 2;
        this.source = p;
        if (copyAttributes) {
            AttributeBuffer attrs = p.attributes;
            // The new buffer's data is nulled and its length zeroed before filling, so no slot
            // left by construction survives.
            AttributeBuffer attrs2 = new AttributeBuffer(0);
            if (attrs2.data != null) {
                for (int i = 0; i < attrs2.length * 5; i++) {
                    attrs2.data[i] = null;
                }
            }
            attrs2.length = 0;
            int len = attrs.getLength();
            attrs2.length = len;
            // Each attribute takes five consecutive slots: URI, local name, qualified name, type
            // and value. With 2 attributes, data has 10 entries and attribute 1's value sits at
            // index 9.
            if (len > 0) {
                attrs2.data = new String[len * 5];
                for (int i = 0; i < attrs2.length; i++) {
                    attrs2.data[i * 5] = attrs.getURI(i);
                    attrs2.data[(i * 5) + 1] = attrs.getLocalName(i);
                    attrs2.data[(i * 5) + 2] = attrs.getQName(i);
                    attrs2.data[(i * 5) + 3] = attrs.getType(i);
                    attrs2.data[(i * 5) + 4] = attrs.getValue(i);
                }
            }
            this.target = attrs2;
        } else {
            this.target = new AttributeBuffer();
        }
        this.pending = null;
        this.dirty = false;
    }

    public PreferenceEditor(SharedPrefsManager s) {
        this.kind = 4;
        this.source = s;
        this.dirty = false;
        CollectFlow flow = s.flow;
        // With a flow, writes go to a nested kind 3 editor and pending stays null. Without one,
        // they collect in ContentValues and target is null, which the put methods test to choose a
        // path.
        if (flow != null) {
            this.target = new PreferenceEditor(flow);
            this.pending = null;
            return;
        }
        this.target = null;
        this.pending = new ContentValues();
    }

    public PreferenceEditor(CollectFlow c) {
        this.kind = 3;
        this.pending = c;
        // Here source is only a private monitor guarding the buffer.
        this.source = new Object();
        this.target = new MutableScatterMap<Object, Object>();
        this.dirty = false;
    }

    public final void applyTo(KeyValueStore prefs) {
        if (this.dirty) {
            // A non-null prefix limits the wipe to that prefix's keys; a null prefix clears the
            // whole store. Errors from either are logged, not thrown.
            if (((PrefixedSettings) this.pending).prefix != null) {
                String[] keys = (String[]) ((PrefixedSettings) this.pending).getKeys(false).toArray(new String[0]);
                try {
                    prefs.mmkv.removeValuesForKeys(keys);
                } catch (Throwable e) {
                    prefs.logError("Remove(String[])", e);
                }
            } else {
                try {
                    prefs.mmkv.clearAll();
                } catch (Throwable e) {
                    prefs.logError("Clear()", e);
                }
            }
            // Reset even when the wipe failed and was only logged, so a failed wipe is not
            // retried.
            this.dirty = false;
        }
        // An empty buffer ends here. Otherwise the first pass gathers keys into k, which are
        // removed in one batch before the second pass writes the entries to prefs.
        if (0 >= ((MutableScatterMap) this.target)._size) return;
        ArrayList<String> k = new ArrayList<>();
        ((MutableScatterMap) this.target).forEach(new StoreLambda(this, k, 0));
        if (!k.isEmpty()) {
            try {
                String[] keys = k.toArray(new String[0]);
                try {
                    prefs.mmkv.removeValuesForKeys(keys);
                } catch (Throwable e) {
                    prefs.logError("Remove(String[])", e);
                }
            } catch (Exception e) {
                // This outer catch logs with the key list through ActivityProvider.
                ActivityProvider.logError("remove keys(" + k + ")", e);
            }
            k.clear();
        }
        ((MutableScatterMap) this.target).forEach(new StoreLambda(this, prefs, 1));
        ((MutableScatterMap) this.target).clear();
    }

    public final void clearRemoved() {
        if (this.dirty) {
            // Removing through the iterator deletes every key of the flow's JSON object in place.
            Iterator<String> it = ((CollectFlow) this.pending).json.keys();
            while (it.hasNext()) {
                it.next();
                it.remove();
            }
            this.dirty = false;
        }
        // Two PendingWriter passes run over the buffer, kind 0 and then kind 1, before it is
        // emptied.
        if (0 >= ((MutableScatterMap) this.target)._size) return;
        ((MutableScatterMap) this.target).forEach(new PendingWriter(this, 0));
        ((MutableScatterMap) this.target).forEach(new PendingWriter(this, 1));
        ((MutableScatterMap) this.target).clear();
    }

    public final boolean commitAsync(boolean applySync) {
        // With nothing dirty and nothing buffered, this reports success without taking a lock.
        if (!this.dirty && ((MutableScatterMap) this.target).isEmpty()) {
            return true;
        }
        // Without a store the call returns false and the buffer keeps its contents.
        if (((PrefixedSettings) this.pending).store != null) {
            // Lock order is the settings lock, then this editor's source. applyTo runs inside both
            // locks; the async flush runs only under the settings lock.
            synchronized (((PrefixedSettings) this.pending).lock) {
                synchronized (this.source) {
                    applyTo(((PrefixedSettings) this.pending).store);
                }
                // True requests mmkv.async() after applying; its errors are logged.
                if (applySync) {
                    KeyValueStore store = ((PrefixedSettings) this.pending).store;
                    try {
                        store.mmkv.async();
                    } catch (Throwable e) {
                        store.logError("Async()", e);
                    }
                }
            }
            return true;
        }
        return false;
    }

    public final boolean intersects(PreferenceEditor that) {
        // True when any bit of this state's flags is also set in the other's mask; for example,
        // flags 0b0101 and mask 0b0100 give 0b0100, so the result is true.
        return (((ParseState) this.source).flags & ((ParseState) that.source).mask) != 0;
    }

    public void markDirty() {
        // Uses the same monitor as the buffer writes, so the flag and the buffered values change
        // under one lock.
        synchronized (source) {
            dirty = true;
        }
    }

    public void putBoolean(String name, boolean value) {
        switch (kind) {
            case 0:
            case 3:
                synchronized (source) {
                    ((MutableScatterMap) target).set(name, value);
                }
                break;
            default:
                // On the kind 4 path, a nested editor takes the value into its buffer under its
                // own lock; otherwise the value goes into ContentValues under the manager's
                // monitor.
                if (((PreferenceEditor) target) != null) {
                    synchronized (((PreferenceEditor) target).source) {
                        ((MutableScatterMap) ((PreferenceEditor) target).target).set(name, value);
                    }
                } else {
                    synchronized (((SharedPrefsManager) source)) {
                        ((ContentValues) pending).put(name, value);
                    }
                }
                break;
        }
    }

    public void putInt(int value, String name) {
        switch (kind) {
            case 0:
            case 3:
                synchronized (source) {
                    ((MutableScatterMap) target).set(name, value);
                }
                break;
            default:
                if (((PreferenceEditor) target) != null) {
                    synchronized (((PreferenceEditor) target).source) {
                        ((MutableScatterMap) ((PreferenceEditor) target).target).set(name, value);
                    }
                } else {
                    synchronized (((SharedPrefsManager) source)) {
                        ((ContentValues) pending).put(name, value);
                    }
                }
                break;
        }
    }

    public void putLong(long value, String name) {
        switch (kind) {
            case 0:
                synchronized (source) {
                    ((MutableScatterMap) target).set(name, value);
                }
                break;
            case 3:
                synchronized (source) {
                    ((MutableScatterMap) target).set(name, value);
                }
                break;
            default:
                // The nested editor's putLong takes its own lock.
                if (((PreferenceEditor) target) != null) {
                    ((PreferenceEditor) target).putLong(value, name);
                } else {
                    synchronized (((SharedPrefsManager) source)) {
                        ((ContentValues) pending).put(name, value);
                    }
                }
                break;
        }
    }

    public void putNull2(String name) {
        switch (kind) {
            case 0:
            case 3:
                // The key stays in the buffer with a null value; the ContentValues path records it
                // with putNull.
                synchronized (source) {
                    ((MutableScatterMap) target).set(name, null);
                }
                break;
            default:
                if (((PreferenceEditor) target) != null) {
                    synchronized (((PreferenceEditor) target).source) {
                        ((MutableScatterMap) ((PreferenceEditor) target).target).set(name, null);
                    }
                } else {
                    synchronized (((SharedPrefsManager) source)) {
                        ((ContentValues) pending).putNull(name);
                    }
                }
                break;
        }
    }

    public PreferenceEditor() {
        this.kind = 1;
    }

    public PreferenceEditor(PrefixedSettings prefs) {
        this.kind = 0;
        this.pending = prefs;
        this.source = new Object();
        this.target = new MutableScatterMap<Object, Object>();
        this.dirty = false;
    }

    /**
     * kind 3 works only when dirty or the buffer is not empty. It takes source first, then the flow's lock.
     * The JSON text is built under both locks and handed to a coroutine only when the flow has a
     * sink and a JSON object.
     */
    public void commit() {
        switch (kind) {
            case 3:
                if (dirty || !((MutableScatterMap) target).isEmpty()) {
                    ((CollectFlow) pending).flush();
                    // Lock order is this editor's source, then the flow's lock, both held across
                    // clearRemoved and building the JSON text.
                    synchronized (source) {
                        synchronized (((CollectFlow) pending).lock) {
                            clearRemoved();
                            CollectFlow collectFlow = (CollectFlow) pending;
                            JSONObject json = collectFlow.json;
                            // The text goes to a LockedLoadCoroutine under JobTracker only when
                            // the flow has both a sink and a JSON object.
                            if (collectFlow.sink != null && json != null) {
                                String content = json.toString();
                                if (content != null) {
                                    CoroutineLauncher.launch(JobTracker.INSTANCE, null, 0, new LockedLoadCoroutine(content, collectFlow, null), 3);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                SharedPrefsManager session = (SharedPrefsManager) source;
                PreferenceEditor inner = (PreferenceEditor) target;
                // A nested editor commits itself; without one, a TaskRunner3 of kind 6 over this
                // editor goes to ResultUtils.reportEvent.
                if (inner != null) {
                    inner.commit();
                } else {
                    ResultUtils.reportEvent(new TaskRunner3(6, this));
                }
                
                // Either way, each commit here notifies observers of a URI built from the
                // manager's prefs name.
                Context ctx = session.context;
                ctx.getContentResolver().notifyChange(MultiProcessPreferencesManager.buildUri(
                    "j", session.prefsName, "key", "cec"),
                    null);
                break;
        }
    }

    public void putCollection(String key, Collection value) {
        // The collection is wrapped as a JSONArray and buffered like any other value.
        JSONArray arr = new JSONArray(value);
        putValue(arr, key);
    }

    public void putNumber(Object value, String name) {
        // A Float is widened to Double before buffering, so 0.1f becomes 0.10000000149011612, not
        // 0.1.
        if (value instanceof Float) {
            value = ((Float) value).doubleValue();
        }
        synchronized (source) {
            ((MutableScatterMap) target).set(name, value);
        }
    }

    public void putObject(Object value, String name) {
        synchronized (source) {
            ((MutableScatterMap) target).set(name, value);
        }
    }

    public void putString(String key, String value) {
        // Kinds 0 and 3 buffer directly; the others go to the nested editor or to ContentValues.
        if (kind == 0 || kind == 3) {
            synchronized (source) {
                ((MutableScatterMap) target).set(key, value);
            }
            return;
        }
        PreferenceEditor inner = (PreferenceEditor) target;
        if (inner != null) {
            inner.putObject(value, key);
        } else {
            // source is the SharedPrefsManager here, the same monitor the other put methods lock
            // on their ContentValues path.
            synchronized (source) {
                ((ContentValues) pending).put(key, value);
            }
        }
    }

    public void putValue(Object value, String name) {
        synchronized (source) {
            ((MutableScatterMap) target).set(name, value);
        }
    }
}
