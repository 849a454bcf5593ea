/*
 * Wraps a PackageManager and holds shared static state: an insertion-ordered map, a lock object,
 * and iconLoader, a SynchronizedLazy over LazyConfigProvider(0) created during class
 * initialization.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.util.LinkedHashMap;

public final class PackageInfoCache {
    public static final LinkedHashMap instanceCache = new LinkedHashMap();
    public static final Object lock = new Object();
    public static final SynchronizedLazy iconLoader;
    public final PackageManager packageManager;

    public PackageInfoCache(PackageManager pm) {
        packageManager = pm;
    }

    static {
        final LazyConfigProvider p = new LazyConfigProvider(0);
        iconLoader = new SynchronizedLazy(p);
    }
}
