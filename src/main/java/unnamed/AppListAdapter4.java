/*
 * Backs a fragment's app grid with a list of package names, optionally narrowed by a list of
 * indexes set through the search filter, and keeps a set of the names the user has checked.
 * getCount and getItem go through filteredIndexes when it is set and through packageNames
 * otherwise, so every other method sees only the visible rows. getView loads each row's entry
 * through iconCache and passes binding to the fragment's moveHelper, together with the fragment's
 * display settings and that row's checked state. refresh reloads the names from the fragment and
 * clears both the filter and the checks.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.lorsaza.gphone.app2sd.frg.AppListFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public final class AppListAdapter4 extends BaseListAdapter implements Filterable {
    public final AppListFragment ownerFragment;
    public final PackageManager packageManager;

    public final PackageSizeCache iconCache;
    public String[] packageNames;
    /**
     * Positions into packageNames for the visible rows, in display order; null means no filter, so
     * every name is shown.
     */
    public ArrayList filteredIndexes;
    /**
     * Keyed by package name, not position, so a check stays with its app when the filter changes
     * which row it sits in.
     */
    public final HashSet<String> checkedNames;
    public final SearchFilter filter;

    public AppListAdapter4(AppListFragment owner, AppListFragment fragment) {
        this.ownerFragment = owner;
        Random random = BaseApplication2.random;
        PackageSizeCache cache = NetworkUtils.getInstance().packageSizeCache;
        this.iconCache = cache == null ? null : cache;
        this.packageNames = fragment.pendingPackageNames;
        this.filter = new SearchFilter(this);
        this.filteredIndexes = null;
        this.checkedNames = new HashSet(32);
        this.packageManager = fragment.requireActivity().getPackageManager();
    }

    @Override
    public final int getCount() {
        if (filteredIndexes != null) {
            return filteredIndexes.size();
        }
        return (packageNames != null) ? packageNames.length : 0;
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AppListFragment owner = ownerFragment;
        View view = convertView;
        if (view != null) {
            BaseViewHolder holder = AppListHelper.getViewHolder(view);
            // A recycled view is kept only when the fragment's wideLayout equals the holder's
            // compact flag, with a missing holder counting as compact; otherwise a new row is
            // created in the current layout.
            if (owner.wideLayout != ((holder == null) || holder.compact)) {
                view = null;
            }
        }
        if (view == null) {
            view = owner.moveHelper.createViewHolder(parent);
        }
        // getItem maps the position through the filter first, so the entry matches the row the
        // user sees.
        AppEntry pkg = iconCache.getPackageOrLoad(getItem(position));
        owner.moveHelper.bindItem(pkg, (ViewGroup) view, owner.sortMode, owner.showSizeInfo, owner.ignoreTinyCache, owner.actionMode != null,
                pkg != null && checkedNames.contains(pkg.packageName), owner.loaderHelper, this.packageManager);
        return view;
    }

    @Override
    public final void refresh() {
        selected = false;
        AppListFragment owner = this.ownerFragment;
        // The fragment's filter is reset before the names are re-read, so the adapter and the
        // fragment agree that nothing is filtered.
        owner.applyFilter(null);
        this.packageNames = owner.pendingPackageNames;
        this.filteredIndexes = null;
        // Checks are dropped because the new name list may no longer contain the checked packages.
        this.checkedNames.clear();
        notifyDataSetChanged();
    }

    @Override
    public final String getItem(int i) {
        if (filteredIndexes != null) {
            i = (Integer) this.filteredIndexes.get(i);
        }
        return packageNames[i];
    }

    public final ArrayList getCheckedItems() {
        return new ArrayList(this.checkedNames);
    }

    public final void setAllChecked(boolean checked) {
        AppListFragment owner = this.ownerFragment;
        owner.restoredSelection = null;
        // getCount and getItem honour the filter, so only visible rows are checked or unchecked;
        // checks on names hidden by the filter are left as they are.
        int count = this.getCount();
        for (int i = 0; i < count; i++) {
            String packageName = getItem(i);
            if (packageName != null) {
                HashSet set = checkedNames;
                if (checked) {
                    set.add(packageName);
                } else {
                    set.remove(packageName);
                }
            }
        }
        Boolean flag = AppListFragment.ignoreLockApps;
        // Redraws the visible rows so their check marks show the updated set.
        owner.gridView.invalidateViews();
    }
}
