/*
 * Filters AppPackage values and returns a Boolean. It looks up the package name in the owner's
 * CacheViewModel settings, applies one test chosen by mode to the resulting AppEntry, then
 * AppFilterHost.matchesFilter. A null entry always gives false. Whenever the mode's own test
 * fails, false is returned without calling matchesFilter.
 */
package unnamed;

import android.content.pm.PackageManager;

public final class PackageCheckFunction implements UnaryFunction {
    public final AppFilterHost owner;
    public final PackageManager packageManager;
    /**
     * Selects the test in invoke. 0 applies no extra test. 1 needs canMoveToSd and internal
     * storage. 2 needs canMoveToSd and external storage. 3 needs not canMoveToSd. 4 needs enabled
     * and home launcher. 5 needs disabled. 6 needs removable without extraFlag. 7 needs extraFlag.
     * Any other value needs movable false and accessibility enabled.
     */
    public final int mode;

    public PackageCheckFunction(AppFilterHost receiver, PackageManager packageManager, int mode) {
        this.mode = mode;
        this.owner = receiver;
        this.packageManager = packageManager;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            case 0: {
                AppPackage app = (AppPackage)object;
                // owner.model is cast again on every call, so the filter always uses the owner's
                // current model.
                CacheViewModel viewModel = (CacheViewModel)this.owner.model;
                String pkgName = app.pkgName;
                // Every case repeats this same lookup by package name; a null result skips
                // straight to false.
                AppEntry appEntry = viewModel.cachedSettings.getPackageOrLoad(pkgName);
                if (appEntry != null) {
                    // Mode 0 adds no test of its own, so the result is just matchesFilter.
                    boolean matches = AppFilterHost.matchesFilter(this.owner, this.packageManager, appEntry);
                    return Boolean.valueOf(matches);
                }
                return Boolean.valueOf(false);
            }
            case 1: {
                AppPackage app = (AppPackage)object;
                CacheViewModel viewModel = (CacheViewModel)this.owner.model;
                String pkgName = app.pkgName;
                AppEntry appEntry = viewModel.cachedSettings.getPackageOrLoad(pkgName);
                if (appEntry != null) {
                    // Both checks must pass: canMoveToSd true and onExternalStorage false go on to
                    // matchesFilter, while an app already on external storage gives false.
                    if (!appEntry.canMoveToSd()) return Boolean.valueOf(false);
                    if (appEntry.onExternalStorage) return Boolean.valueOf(false);
                    boolean matches = AppFilterHost.matchesFilter(this.owner, this.packageManager, appEntry);
                    return Boolean.valueOf(matches);
                }
                return Boolean.valueOf(false);
            }
            case 2: {
                AppPackage app = (AppPackage)object;
                CacheViewModel viewModel = (CacheViewModel)this.owner.model;
                String pkgName = app.pkgName;
                AppEntry appEntry = viewModel.cachedSettings.getPackageOrLoad(pkgName);
                if (appEntry != null) {
                    if (!appEntry.canMoveToSd()) return Boolean.valueOf(false);
                    // The mirror of mode 1: only movable apps that are already on external storage
                    // reach matchesFilter.
                    if (!appEntry.onExternalStorage) return Boolean.valueOf(false);
                    boolean matches = AppFilterHost.matchesFilter(this.owner, this.packageManager, appEntry);
                    return Boolean.valueOf(matches);
                }
                return Boolean.valueOf(false);
            }
            case 3: {
                AppPackage app = (AppPackage)object;
                CacheViewModel viewModel = (CacheViewModel)this.owner.model;
                String pkgName = app.pkgName;
                AppEntry appEntry = viewModel.cachedSettings.getPackageOrLoad(pkgName);
                if (appEntry != null) {
                    // The complement of modes 1 and 2 together: only entries where canMoveToSd is
                    // false are kept.
                    if (appEntry.canMoveToSd()) return Boolean.valueOf(false);
                    boolean matches = AppFilterHost.matchesFilter(this.owner, this.packageManager, appEntry);
                    return Boolean.valueOf(matches);
                }
                return Boolean.valueOf(false);
            }
            case 4: {
                AppPackage app = (AppPackage)object;
                CacheViewModel viewModel = (CacheViewModel)this.owner.model;
                String pkgName = app.pkgName;
                AppEntry appEntry = viewModel.cachedSettings.getPackageOrLoad(pkgName);
                if (appEntry != null) {
                    // enabled is checked first, so isHomeLauncher is queried with the
                    // PackageManager only for enabled entries.
                    if (!appEntry.enabled) return Boolean.valueOf(false);
                    if (!appEntry.isHomeLauncher(this.packageManager)) return Boolean.valueOf(false);
                    boolean matches = AppFilterHost.matchesFilter(this.owner, this.packageManager, appEntry);
                    return Boolean.valueOf(matches);
                }
                return Boolean.valueOf(false);
            }
            case 5: {
                AppPackage app = (AppPackage)object;
                CacheViewModel viewModel = (CacheViewModel)this.owner.model;
                String pkgName = app.pkgName;
                AppEntry appEntry = viewModel.cachedSettings.getPackageOrLoad(pkgName);
                if (appEntry != null) {
                    // Keeps only disabled entries, the opposite of mode 4's first check.
                    if (appEntry.enabled) return Boolean.valueOf(false);
                    boolean matches = AppFilterHost.matchesFilter(this.owner, this.packageManager, appEntry);
                    return Boolean.valueOf(matches);
                }
                return Boolean.valueOf(false);
            }
            case 6: {
                AppPackage app = (AppPackage)object;
                CacheViewModel viewModel = (CacheViewModel)this.owner.model;
                String pkgName = app.pkgName;
                AppEntry appEntry = viewModel.cachedSettings.getPackageOrLoad(pkgName);
                if (appEntry != null) {
                    // An entry with extraFlag set is rejected before isRemovable is called.
                    if (appEntry.extraFlag) return Boolean.valueOf(false);
                    if (!appEntry.isRemovable()) return Boolean.valueOf(false);
                    boolean matches = AppFilterHost.matchesFilter(this.owner, this.packageManager, appEntry);
                    return Boolean.valueOf(matches);
                }
                return Boolean.valueOf(false);
            }
            case 7: {
                AppPackage app = (AppPackage)object;
                CacheViewModel viewModel = (CacheViewModel)this.owner.model;
                String pkgName = app.pkgName;
                AppEntry appEntry = viewModel.cachedSettings.getPackageOrLoad(pkgName);
                if (appEntry != null) {
                    // Keeps exactly the entries that mode 6 rejects on extraFlag, with no
                    // removable check.
                    if (!appEntry.extraFlag) return Boolean.valueOf(false);
                    boolean matches = AppFilterHost.matchesFilter(this.owner, this.packageManager, appEntry);
                    return Boolean.valueOf(matches);
                }
                return Boolean.valueOf(false);
            }
        }
        // Any mode outside 0–7, for example 8 or -1, reaches this default test.
        AppPackage app = (AppPackage)object;
        CacheViewModel viewModel = (CacheViewModel)this.owner.model;
        String pkgName = app.pkgName;
        AppEntry appEntry = viewModel.cachedSettings.getPackageOrLoad(pkgName);
        if (appEntry != null) {
            // Uses the movable field, which is separate from the canMoveToSd() method used in
            // modes 1–3.
            if (appEntry.movable) return Boolean.valueOf(false);
            // isAccessibilityEnabled is queried only when movable is false.
            if (!appEntry.isAccessibilityEnabled(this.packageManager)) return Boolean.valueOf(false);
            boolean matches = AppFilterHost.matchesFilter(this.owner, this.packageManager, appEntry);
            return Boolean.valueOf(matches);
        }
        return Boolean.valueOf(false);
    }
}
