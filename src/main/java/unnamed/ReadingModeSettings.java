package unnamed;

import android.os.Bundle;

import androidx.collection.ArraySet;

/**
 * A page of IgnoredClearCacheAppsWnd. With the "liao" argument it lists the apps whose cache is
 * not cleared; without it, every app, with the ignored ones checked.
 */
public final class ReadingModeSettings extends PermissionListFragment {
    public boolean liaoEnabled;

    @Override
    public final boolean isSelectable(String packageName) {
        return IgnoredAppsManager.isIgnored(packageName);
    }

    @Override
    public final boolean isGranted(AppEntry appEntry) {
        if (liaoEnabled) {
            return IgnoredAppsManager.isIgnored(appEntry.packageName);
        }
        return true;
    }

    @Override
    public final String getTitle() {
        return liaoEnabled ? getString(R.string.clear_cache_ignored_apps) : getString(R.string.clear_cache_all_apps);
    }

    /**
     * As in the move-ignored page, removeItem puts the package on the ignored list and addItem
     * takes it off.
     */
    @Override
    public final void removeItem(String packageName) {
        IgnoredAppsManager.setIgnored(packageName, true);
    }

    @Override
    public final void addItem(String packageName) {
        IgnoredAppsManager.setIgnored(packageName, false);
    }

    @Override
    public final void setSelection(ArraySet selection) {
        IgnoredAppsManager.replaceIgnored(selection);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final Bundle args = getArguments();
        liaoEnabled = args != null && args.getBoolean("liao", false);
    }
}
