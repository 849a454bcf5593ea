/*
 * DiffUtil callback over two AppPackage lists. Items match when their id fields are equal, but
 * areContentsTheSame always returns false, so every matched item is reported as changed and bound
 * again.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares two AppPackage lists by position. getOldListSize and getNewListSize return the old and new sizes.
 */
public final class AppListDiffCallback extends DiffUtil.Callback {
    /**
     * Both lists are kept by reference, so changing them while a diff runs changes its result.
     */
    public final List oldItems;
    public final List newItems;

    public AppListDiffCallback(ArrayList<AppPackage> oldItems, List<AppPackage> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Each element is cast to AppPackage, so an element of any other type throws
        // ClassCastException here.
        long oldId = ((AppPackage) this.oldItems.get(oldItemPosition)).id;
        long newId = ((AppPackage) this.newItems.get(newItemPosition)).id;
        return oldId == newId;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return false;
    }
}
