/*
 * Shows app package names as checkable rows, each with the icon, label and package name resolved
 * through the size cache, and lets a filter narrow the list. Every row is a footer item of the
 * sectioned adapter: getFooterCount and bindFooterViewHolder both read filteredNames when it is
 * set and allNames otherwise, holding the shared lock. Toggling a row by its checkbox, its divider
 * row or its icon updates checkedNames. It also tells the owning fragment to add or remove that
 * name, then reports the checked count against the full list to the fragment's listener.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.collection.ArraySet;

import java.util.Locale;
import java.util.Random;

public final class AppListAdapter2 extends SectionedAdapter implements Filterable, CompoundButton.OnCheckedChangeListener, OnItemActionListener {
    /**
     * Package names whose rows are currently checked; bindFooterViewHolder reads it to restore
     * each recycled row's checkbox.
     */
    public final ArraySet checkedNames;
    public final PermissionListFragment controller;
    public String[] allNames;
    /**
     * Null means no filter result is active, so rows come from allNames; otherwise it holds the
     * filtered subset shown instead.
     */
    public String[] filteredNames;
    public final LayoutInflater inflater;
    public final FragmentImageCache iconLoader;
    public final PackageSizeCache iconCache;
    public final PackageManager packageManager;
    public final Locale locale;
    public final AppListFilter nameFilter;
    /**
     * Guards reads of filteredNames and allNames, so the row count and the row lookup see the same
     * array.
     */
    public final Object lock = new Object();

    public AppListAdapter2(PermissionListFragment permissionListFragment) {
        this.controller = permissionListFragment;
        Context requireContext = permissionListFragment.requireContext();
        this.inflater = LayoutInflater.from(requireContext);
        this.packageManager = requireContext.getPackageManager();
        Random random = BaseApplication.random;
        PackageSizeCache sizeCache = NetworkUtils.getInstance().sizeCache;
        this.iconCache = sizeCache == null ? null : sizeCache;
        this.allNames = new String[0];
        this.checkedNames = new ArraySet(0);
        this.iconLoader = new FragmentImageCache(permissionListFragment);
        // Runs while allNames is still empty, so a visible fragment with a listener is told 0 of 0
        // at once.
        updateSelectionCount();
        this.nameFilter = new AppListFilter(this);
        this.locale = LocaleManager2.getAppLocale();
    }

    @Override
    public final Filter getFilter() {
        return this.nameFilter;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The tag is the row's package name, set in bindFooterViewHolder; a box with no tag yet is
        // ignored.
        String str = (String) compoundButton.getTag();
        if (str == null) {
            return;
        }
        ArraySet arraySet = this.checkedNames;
        PermissionListFragment permissionListFragment = this.controller;
        // Checking a row calls removeItem on the fragment and records the name; unchecking calls
        // addItem and drops it. The count is reported afterwards either way.
        if (z) {
            permissionListFragment.removeItem(str);
            arraySet.add(str);
        } else {
            permissionListFragment.addItem(str);
            arraySet.remove(str);
        }
        updateSelectionCount();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A tap on the divider row flips its first child, which must be the CompoundButton. The
        // flip fires onCheckedChanged, so selection bookkeeping stays in one place.
        if (view.getId() == R.id.divider) {
            CompoundButton compoundButton = (CompoundButton) ((ViewGroup) view).getChildAt(0);
            compoundButton.setChecked(!compoundButton.isChecked());
            return;
        }
        if (view.getId() == R.id.app_icon_img) {
            // The icon's tag is the row holder set during binding, so an icon tap toggles that
            // row's checkbox the same way.
            AppRowHolder appRowHolder = (AppRowHolder) view.getTag();
            appRowHolder.checkBox.setChecked(!appRowHolder.checkBox.isChecked());
        } else {
            super.onClick(view);
        }
    }

    @Override
    public final void bindHeaderViewHolder(ViewBaseHolder viewHolder) {
    }

    @Override
    public final ViewBaseHolder createFooterViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.list_item_row_app, viewGroup, false);
        return new AppRowHolder(inflate);
    }

    @Override
    public final ViewBaseHolder createHeaderViewHolder(ViewGroup viewGroup) {
        return null;
    }

    public final void updateSelectionCount() {
        PermissionListFragment permissionListFragment = this.controller;
        // The count is reported only when a listener exists and the fragment is the page shown.
        if (permissionListFragment.listener == null || !permissionListFragment.getUserVisibleHint()) {
            return;
        }
        // The total is allNames.length, not the filtered count, so a filter does not change the
        // reported total.
        permissionListFragment.listener.onProgress(this.checkedNames.size(), this.allNames.length);
    }

    @Override
    public final void onItemAction(ViewHolder viewHolder, View view, int i) {
    }

    @Override
    public final ViewBaseHolder createContentViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public final void bindFooterViewHolder(ViewBaseHolder viewHolder, int i) {
        String[] strArr;
        AppRowHolder appRowHolder = (AppRowHolder) viewHolder;
        AppEntry packageOrLoad = null;
        synchronized (this.lock) {
            strArr = this.filteredNames;
            // A null filter result falls back to the full list, matching getFooterCount.
            if (strArr == null) {
                strArr = this.allNames;
            }
            // An index outside the current array, or a name the cache cannot resolve, leaves the
            // row unbound.
            if (i >= 0 && i < strArr.length) {
                packageOrLoad = this.iconCache.getPackageOrLoad(strArr[i]);
            }
        }
        if (packageOrLoad == null || packageOrLoad.packageName == null) {
            return;
        }
        this.iconLoader.load(packageOrLoad.packageName, appRowHolder.iconView, this.packageManager);
        appRowHolder.titleView.setText(packageOrLoad.label);
        appRowHolder.subtitleView.setText(packageOrLoad.packageName);
        appRowHolder.divider.setOnClickListener(this);
        // The listener is detached before setChecked so restoring a recycled row's state does not
        // fire onCheckedChanged and alter the selection. It is reattached once the tag points at
        // the new package.
        appRowHolder.checkBox.setOnCheckedChangeListener(null);
        appRowHolder.checkBox.setChecked(this.checkedNames.contains(packageOrLoad.packageName));
        appRowHolder.checkBox.setTag(packageOrLoad.packageName);
        appRowHolder.checkBox.setOnCheckedChangeListener(this);
        appRowHolder.iconView.setTag(appRowHolder);
        appRowHolder.iconView.setOnClickListener(this);
    }

    @Override
    public final int getContentCount() {
        return 0;
    }

    @Override
    public final int getHeaderCount() {
        return 0;
    }

    @Override
    public final int getFooterCount() {
        int length;
        synchronized (this.lock) {
            String[] strArr = this.filteredNames;
            // For example, 40 names narrowed by a filter to 3 give 3 rows; with no filter all 40
            // show.
            length = strArr != null ? strArr.length : this.allNames.length;
        }
        return length;
    }
}
