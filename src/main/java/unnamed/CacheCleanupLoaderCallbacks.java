/*
 * Loader callbacks for the batch clear cache screen. A PackageSizeLoader runs, and when it
 * finishes the list items are rebuilt from the loaded app sizes, sorted and submitted to the
 * adapter. If sizes were saved before a cleanup, the freed total is computed and shown in the hint
 * view, and a review flow may start. The visibility of the list and of the empty view is set last,
 * from whether any items remain.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import androidx.collection.MutableObjectLongMap;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class CacheCleanupLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    public final BatchClearCacheWnd activity;

    public CacheCleanupLoaderCallbacks(final BatchClearCacheWnd activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadFinished(final Loader loader, final Object o) {
        final Boolean b = (Boolean) o;
        final BatchClearCacheWnd activity = this.activity;
        // The loader is destroyed as soon as it delivers, so a later request with the same id
        // creates a new loader rather than redelivering this result.
        activity.getSupportLoaderManager().destroyLoader(loader.getId());
        final ArrayList items = activity.items;
        if (SafeEventBus.instance.getStickyEvent(EmptyValueKeys.class) != null) {
            DeviceCompatUtils.flushPendingUpdates();
        }
        // Tiny-cache filtering defaults to on when the preference has never been set.
        final boolean getBoolean = SettingsFragment.getAppPreferences(activity).getBoolean("ignore_tiny_cache2", true);
        final PackageSizeCache cache = NetworkUtils.getInstance().helper;
        PackageSizeCache packageSizeCache;
        if ((packageSizeCache = cache) == null) {
            packageSizeCache = null;
        }
        // The list is cleared before the size map is walked, so the per-package callback refills
        // it from scratch on every load.
        items.clear();
        activity.appSizes.forEachKey(new PackageCallback(activity, packageSizeCache, getBoolean));
        activity.dropEmptySelections();
        activity.updateActionBar();
        // Sorting happens after empty selections are pruned and before submission, so the adapter
        // receives the final order.
        Collections.sort(items, new AppEntryComparator(activity, 0));
        final CheckableItemAdapter listAdapter = activity.listAdapter;
        if (listAdapter != null) {
            listAdapter.submitList(items);
            final MutableObjectLongMap savedSizes = activity.savedSizes;
            // An empty saved map means no cleanup preceded this load, so the hint is hidden (8 is
            // View.GONE).
            if (savedSizes.isEmpty()) {
                activity.hintView.setVisibility(8);
            } else {
                // Sums the before and after sizes over finished packages only; a package missing
                // from either map counts as 0.
                final Iterator iterator = ((Iterable) activity.finishedPkgs).iterator();
                long savedTotal = 0L;
                long n = 0L;
                while (iterator.hasNext()) {
                    final String s = (String) iterator.next();
                    savedTotal += savedSizes.getOrDefault(s, 0L);
                    n += activity.appSizes.getOrDefault(s, 0L);
                }
                savedSizes.clear();
                // Freed bytes are the old total minus the new total. For example, 50 MB saved and
                // 8 MB now gives 42 MB. The saved map was cleared just above, so this figure is
                // reported only once.
                final long n2 = savedTotal - n;
                AppCrashHandler.isFeatureEnabled(activity, MiscAppUtils.formatFileSize(n2, 2, false) + " cache cleaned");
                final TextView hintView = activity.hintView;
                // Zero or negative savings, as when caches grew during the run, hide the hint
                // instead of showing a size.
                if (n2 > 0L) {
                    hintView.setText((CharSequence) activity.getString(R.string.cleared_saved_storage, new Object[]{MiscAppUtils.formatFileSize(n2, 2, false)}));
                    activity.hintView.setVisibility(0);
                    // The review flow is skipped while a rescan is still pending.
                    if (!activity.needsRescan) {
                        LifecycleLauncher.launch(activity, new ReviewFlowCoroutine(activity, null));
                    }
                } else {
                    hintView.setVisibility(8);
                }
            }
        }
        final boolean empty = items.isEmpty();
        // 0 is VISIBLE, 4 is INVISIBLE and 8 is GONE, so an empty list keeps its layout space
        // while the empty view appears.
        activity.recyclerView.setVisibility(empty ? 4 : 0);
        activity.emptyView.setVisibility(empty ? 0 : 8);
    }

    @Override
    public final Loader onCreateLoader(int id, Bundle args) {
        return new PackageSizeLoader(this.activity);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
    }
}
