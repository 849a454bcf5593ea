package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.MutableObjectIntMap;
import androidx.collection.MutableScatterMap;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

/**
 * Static registry of MMKV-backed stores, together with the native library load state.
 * <p>
 * All access to the caches and the root directory is synchronized on {@link #instanceCache}.
 */
public final class MmkvRegistry {

    public static boolean initialized;

    /** Failure bit stored in {@link #failureFlags}. */
    private static final int BIT_INIT_FAILED = 0x1;

    /**
     * Cache of successfully created KeyValueStore instances, keyed by resolved mmap id.
     * Also serves as the lock for this class.
     */
    public static final MutableScatterMap<String, KeyValueStore> instanceCache = new MutableScatterMap<>();

    /**
     * Flags per resolved mmap id; bit 0 is set once creating the store has failed.
     */
    public static final MutableObjectIntMap<String> failureFlags = new MutableObjectIntMap<>();

    /**
     * Returns a KeyValueStore for the specified mmap identifier.
     *
     * @param mode    MMKV mode
     * @param mmapId  mmap file name identifier
     * @param rootDir custom root directory; null uses the default
     * @return the KeyValueStore, or null if initialization failed
     */
    public static KeyValueStore getMmkv(int mode, String mmapId, String rootDir) {
        // Everything below runs under this lock; getRootDir re-enters it from resolveMmapId, which
        // Java monitors allow.
        synchronized (instanceCache) {
            // E.g. rootDir "/x" and id "a" key as "/x/a"; a null or default root keeps "a".
            final String resolvedId = resolveMmapId(mmapId, rootDir);

            // Fast path: return cached instance
            KeyValueStore cached = instanceCache.get(resolvedId);
            if (cached != null) return cached;

            // Skip ids whose creation already failed
            int failBits = failureFlags.getOrDefault(resolvedId, 0);
            // Failure is sticky: the bit is only OR-ed in, so a failed id returns null without
            // retrying.
            if ((failBits & BIT_INIT_FAILED) == BIT_INIT_FAILED) return null;

            // Create new instance
            Throwable thrown;
            MmkvRegistry state = null;
            try {
                state = MmkvInitializer.loadState;
                KeyValueStore instance = null;
                if (state.soLoaded) {
                    // Set before creating, so it names the last requested id even when creation
                    // fails.
                    state.mmapName = mmapId;
                    state.rootDirPath = rootDir;
                    try {
                        MMKV mmkv = MMKV.mmkvWithID(mmapId, mode, null, rootDir);
                        // MMKV gets the null root; only the store receives the resolved default
                        // path.
                        if (rootDir == null) {
                            rootDir = getRootDir(ActivityProvider.getContext());
                        }
                        instance = new KeyValueStore(mmkv, mmapId, rootDir);
                    } catch (Exception e) {
                        instance = null;
                    }
                }

                // Record the result
                final int bit = (instance != null) ? 0x0 : BIT_INIT_FAILED;
                // An unloaded .so also sets the failure bit; a throwable escaping this block skips
                // recording and is logged.
                failureFlags.set(resolvedId, failureFlags.getOrDefault(resolvedId, 0) | bit);

                if (instance != null) {
                    instanceCache.set(resolvedId, instance);
                    return instance;
                }
                thrown = null;
            } catch (Throwable e) {
                thrown = e;
            }

            String message = "Failed to create mmkv for " + mmapId
                    + ", load .so " + (state.soLoaded ? "ok" : "fail")
                    + ", app created=" + BaseApplication.isCreated();
            // Without a throwable, a new exception carries the message so something is still
            // logged.
            ActivityProvider.logError(null, thrown == null ? new Exception(message) : thrown);
            return null;
        }
    }

    /**
     * Returns mmapIds that have the specified failure flag set.
     *
     * @return list of matching mmapIds, or null if none
     */
    public static ArrayList<String> listInstances(int failureFlag) {
        synchronized (instanceCache) {
            if (failureFlags.getSize() == 0) return null;

            ArrayList<String> result = new ArrayList<>();
            failureFlags.forEach(new FlagFilterCollector(failureFlag, result));

            // Null, never an empty list, when nothing matches.
            return result.isEmpty() ? null : result;
        }
    }

    public static String rootDir;

    /**
     * Returns the mmkv root directory, caching it on first call.
     */
    public static String getRootDir(Context context) {
        // Computed once; later calls ignore the context. getDir creates the directory if it is
        // missing.
        if (rootDir == null) {
            synchronized (instanceCache) {
                rootDir = context
                        .getDir("mmkv", Context.MODE_PRIVATE)
                        .getAbsolutePath();
            }
        }
        return rootDir;
    }

    /**
     * Returns a human-readable name for the given mmap identifier.
     * For IDs that cannot be resolved to a known name, returns the
     * raw identifier.
     *
     * @param mmapId mmap file name identifier (nullable)
     * @return human-readable name
     */
    public static String describe(MmkvRegistry mmapName, String mmapId) {
        // Null and empty ids both give the text "null".
        if (TextUtils.isEmpty(mmapId)) {
            return "null";
        }
        final String name;
        synchronized (instanceCache) {
            KeyValueStore instance = findByMmapId(mmapId);
            name = instance != null ? instance.name
                    : mmapName.mmapName;
        }

        // E.g. name "settings" and id "a1" give "settings(a1)"; a name equal to the id gives "a1".
        if (name != null && name.equals(mmapId) == false) {
            return name + "(" + mmapId + ")";
        }

        return mmapId;
    }

    // ======================================================
    // Internal helpers
    // ======================================================

    /** Prefixes the id with its root directory when that is not the default one. */
    public static String resolveMmapId(String mmapID, String rootDir) {
        if (rootDir != null && rootDir.equals(getRootDir(ActivityProvider.getContext())) == false) {
            return ConcatHashUtils.concat3Plain(rootDir, "/", mmapID);
        }
        return mmapID;
    }

    /**
     * Matches MMKV's own id, not the resolved key. Callers must hold the instanceCache lock.
     */
    public static KeyValueStore findByMmapId(String mmapId) {
        for (final KeyValueStore instance : instanceCache.asMap().values()) {
            if (instance.mmkv.mmapID().equals(mmapId)) {
                return instance;
            }
        }
        return null;
    }

    // ======================================================
    // MMKV state
    // ======================================================

    public String rootDirPath;

    /** The mmap file name identifier of the last store requested. */
    public String mmapName;

    /** Whether native .so files have been loaded successfully. */
    public boolean soLoaded;
}
