package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Switches the cache view to the group picked in the adapter view.
 */
public final class CellSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ClearCacheFragment fragment;

    public CellSelectionListener(final ClearCacheFragment f) {
        fragment = f;
    }

    @Override
    public final void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final ClearCacheFragment fragment = this.fragment;
        // A null item means there is no group at that position, so nothing is logged or changed.
        final AppGroup value2 = fragment.getAppsViewModel().getItem(n);
        if (value2 != null) {
            final ClearCacheFragment.CacheViewModel cacheViewModel = fragment.getCacheViewModel();
            final long groupId = value2.groupId;
            final AnalyticsEvent event = AnalyticsEvents.newEvent((BaseApplication2) cacheViewModel.app.getValue(), "dashboard");
            final EventBuilder builder = new EventBuilder(event);
            // The event is logged before the selected group changes.
            builder.put(groupId, "lcgi");
            builder.log();
            cacheViewModel.selectedGroupId.update(groupId);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
