/*
 * A one-argument callback with two modes, chosen by the constructor used. Mode 0 receives an
 * AppEntry and adds its package name to the captured list when the PackageManager check says the
 * app is not movable, skipping system apps unless includeSystem is set; it always returns FALSE.
 * Mode 1 receives a package name and loads its entry from the PackageSizeCache. If an entry is
 * found, it is appended to the window's items and its adjusted size is recorded in appSizes; mode
 * 1 returns null.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.util.ArrayList;

public final class PackageCallback implements UnaryFunction {
    public final int mode;
    public final Object target;
    public final Object source;
    public final boolean includeSystem;

    public PackageCallback(boolean includeSystem, PackageManager pm, ArrayList<String> arrayList) {
        this.mode = 0;
        this.includeSystem = includeSystem;
        this.source = pm;
        this.target = arrayList;
    }

    @Override
    public final Object invoke(Object arg) {
        final int _mode = mode;
        boolean _includeSystem = includeSystem;
        Object _source = source;
        Object _target = target;
        switch (_mode) {
            case 0: {
                final Boolean result = Boolean.FALSE;
                final AppEntry appEntry = (AppEntry) arg;
                // With includeSystem false, system apps return before the movability check, so
                // they never reach the list.
                if (!_includeSystem && appEntry.isSystem) return result;
                if (!appEntry.isMovable((PackageManager) _source)) {
                    ((ArrayList) _target).add(appEntry.packageName);
                }
                return result;
            }
            default: {
                final String packageName = (String) arg;
                BatchClearCacheWnd _batchClearCacheWnd = (BatchClearCacheWnd) _target;
                PackageSizeCache _cache = (PackageSizeCache) _source;
                final AppEntry entry2 = _cache.getPackageOrLoad(packageName);
                // A package the cache cannot resolve is skipped without touching the window's
                // items or sizes.
                if (null == entry2) return null;
                final ArrayList<AppEntry> items = _batchClearCacheWnd.items;
                items.add(entry2);
                _batchClearCacheWnd.appSizes.put(packageName, entry2.getAdjustedSize(
                    true, _includeSystem));
                return null;
            }
        }
    }

    /**
     * Mode 1 constructor: the boolean is stored in includeSystem, but in this mode it is used only
     * as getAdjustedSize's second argument, after true.
     */
    public PackageCallback(BatchClearCacheWnd batchClearCacheWnd, PackageSizeCache cache, boolean b) {
        this.mode = 1;
        this.target = batchClearCacheWnd;
        this.source = cache;
        this.includeSystem = b;
    }
}
