/*
 * Tells DiffUtil how an old and a new list of AppEntry items relate, so that a list adapter can
 * apply only the changes. Items are matched by package name and every match is treated as changed.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class DiffCallback extends DiffUtil.Callback {

    public final List oldItems;
    public final List newItems;

    public DiffCallback(List oldItems, List newList) {
        this.oldItems = oldItems;
        this.newItems = newList;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Returning false for every pair makes DiffUtil report each matched item as changed, so
        // its row is rebound even when nothing differs.
        return false;
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Both lists must hold AppEntry objects; identity is the package name, so an app that
        // stays in the list keeps its row across updates.
        String oldKey = ((AppEntry) this.oldItems.get(oldItemPosition)).packageName;
        String newKey = ((AppEntry) this.newItems.get(newItemPosition)).packageName;
        return ObjectUtils.isEqual(oldKey, newKey);
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }
}
