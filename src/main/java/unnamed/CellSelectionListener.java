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
        // A null item means there is no group at that position, so nothing is stored or changed.
        final AppGroup value2 = fragment.getAppsViewModel().getGroupAt(n);
        if (value2 != null) {
            final ClearCacheFragment.ClearCacheViewModel cacheViewModel = fragment.getCacheViewModel();
            final long groupId = value2.groupId;
            final CollectFlow event = CacheHolder.getPreferences(BaseApplication2.getInstance(), "dashboard");
            final PreferenceEditor builder = new PreferenceEditor(event);
            // The group id is stored under "lcgi" before the selected group changes.
            builder.putLong(groupId, "lcgi");
            builder.commit();
            cacheViewModel.getCountLiveData().setValue(groupId);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
