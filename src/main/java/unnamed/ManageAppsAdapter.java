/*
 * List adapter over a ManageAllAppsFrg's package names, with an optional index filter and a set of
 * selected names. Each position goes through filteredIndexes when that is set, then into pkgNames.
 * getView looks the name up in the package cache and hands the entry, the fragment's sort and
 * display settings and the selection state to the fragment's listHelper. refresh reloads the names
 * and clears filter and selection; selectAll adds or removes every visible name and redraws the
 * grid.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

import java.util.ArrayList;
import java.util.HashSet;

public final class ManageAppsAdapter extends BaseListAdapter implements Filterable {
    public final ManageAllAppsFrg frg;
    public final PackageManager packageManager;
    /**
     * Taken from host.appPackages at construction and from frg.appPackages on refresh; null counts
     * as zero items.
     */
    public String[] pkgNames;
    public final PackageSizeCache pkgInfoCache;
    public final SearchFilter filter;
    /**
     * When set, visible positions map through it into pkgNames: with [4, 9], position 0 shows
     * pkgNames[4] and position 1 shows pkgNames[9]. Null shows every name in order.
     */
    public ArrayList filteredIndexes;
    /**
     * Keyed by package name rather than position, so a selection stays with its app when the
     * filter changes, and adding a name twice keeps one entry.
     */
    public final HashSet selectedPkgs;

    public ManageAppsAdapter(final ManageAllAppsFrg frg_, final ManageAllAppsFrg host) {
        super();
        this.frg = frg_;
        this.pkgInfoCache = NetworkUtils.getInstance().helper;
        this.pkgNames = host.appPackages;
        this.filter = new SearchFilter(this);
        this.filteredIndexes = null;
        this.selectedPkgs = new HashSet<>(32);
        this.packageManager = host.requireActivity().getPackageManager();
    }

    @Override
    public final void refresh() {
        // Resets the selected flag, the index map and the selection together, so no index or name
        // from the old list survives the reload.
        this.selected = false;
        this.frg.applyFilter(null);
        this.pkgNames = this.frg.appPackages;
        this.filteredIndexes = null;
        this.selectedPkgs.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        final ArrayList filteredIndexes = this.filteredIndexes;
        int size;
        if (filteredIndexes != null) {
            size = filteredIndexes.size();
        }
        else {
            final String[] pkgNames = this.pkgNames;
            if (pkgNames == null) {
                size = 0;
            }
            else {
                size = pkgNames.length;
            }
        }
        return size;
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final long getItemId(final int position) {
        return (long) position;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        final ManageAllAppsFrg frg = this.frg;
        if (view == null) {
            view = frg.listHelper.createViewHolder(viewGroup);
        }
        else {
            final BaseViewHolder viewHolder = AppListHelper.getViewHolder(view);
            boolean wide;
            if (viewHolder == null) {
                wide = true;
            }
            else {
                // The holder's compact flag is compared with frg.wideMode, and a view with no
                // holder counts as true; any mismatch builds a new holder instead of reusing the
                // view.
                wide = viewHolder.compact;
            }
            if (wide != frg.wideMode) {
                view = frg.listHelper.createViewHolder(viewGroup);
            }
        }
        final ViewGroup viewGroup2 = (ViewGroup) view;
        // The cache may return null for a name, and the item is then bound as unchecked.
        final AppEntry packageOrLoad = this.pkgInfoCache.getPackageOrLoad(this.getItem(position));
        final ManageAllAppsFrg frg2 = this.frg;
        final ManageAllAppsFrg frg3 = this.frg;
        final int sortMode = frg3.sortMode;
        final boolean sizeFlag = frg3.sizeFlag;
        final boolean ignoreTinyCache = frg3.ignoreTinyCache;
        final boolean inActionMode = this.frg.actionMode != null;
        boolean checked = false;
        if (packageOrLoad != null) {
            checked = this.selectedPkgs.contains(packageOrLoad.packageName);
        }
        frg2.listHelper.bindItem(packageOrLoad, viewGroup2, sortMode, sizeFlag, ignoreTinyCache, inActionMode, checked, frg2.imageCache, this.packageManager);
        return viewGroup2;
    }

    @Override
    public final String getItem(int position) {
        final ArrayList filteredIndexes = this.filteredIndexes;
        if (filteredIndexes != null) {
            position = ((Integer) filteredIndexes.get(position)).intValue();
        }
        // There is no bounds check here: a position at or past getCount throws from the list or
        // array access.
        return this.pkgNames[position];
    }

    public final ArrayList getSelectedPkgs() {
        // Returns a copy, so changes made by the caller do not alter the selection.
        return new ArrayList<>(this.selectedPkgs);
    }

    public final void selectAll(final boolean select) {
        final ManageAllAppsFrg frg = this.frg;
        // Clears the fragment's selectedPackages before the set is changed.
        frg.selectedPackages = null;
        // Only visible names are touched: with a filter of 3 entries, selectAll(false) removes
        // those 3 and keeps any other names selected.
        for (int count = this.getCount(), j = 0; j < count; ++j) {
            final String item = this.getItem(j);
            if (item != null) {
                if (select) {
                    this.selectedPkgs.add(item);
                }
                else {
                    this.selectedPkgs.remove(item);
                }
            }
        }
        // invalidateViews makes the grid rebind, so the check marks follow the new set.
        frg.gridView.invalidateViews();
    }
}
