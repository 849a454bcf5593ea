package unnamed;

import android.content.pm.PackageManager;

import java.util.Collection;

/**
 * Builds the window's items from the package names of its size map. A package that cannot be
 * loaded, or that is disabled while showAll is off, goes to missing instead.
 */
public final class AppEntryCollector implements UnaryFunction {
    public final BatchClearCacheWnd owner;
    public final PackageSizeCache cache;
    public final PackageManager pm;
    public final boolean showAll;
    public final Collection<String> missing;

    public AppEntryCollector(BatchClearCacheWnd owner, PackageSizeCache cache, PackageManager pm, boolean showAll,
                             Collection<String> missing) {
        this.owner = owner;
        this.cache = cache;
        this.pm = pm;
        this.showAll = showAll;
        this.missing = missing;
    }

    @Override
    public final Object invoke(Object key) {
        final String pkg = (String) key;
        AppEntry entry = cache.getPackageOrLoad(pkg);
        if (entry == null) {
            entry = cache.getPackage(pm, pkg, true);
        }
        if (entry == null || (!showAll && entry.appInfo != null && !entry.appInfo.enabled)) {
            missing.add(pkg);
        } else {
            owner.items.add(entry);
        }
        return UnitValue.INSTANCE;
    }
}
