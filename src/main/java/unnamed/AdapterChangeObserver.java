/*
 * RecyclerView adapter observer that asks the SectionedAdapter to refresh its empty view after a
 * full change, an insertion or a removal; the other callbacks keep the framework's no-op defaults.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {

    public final SectionedAdapter target;

    public AdapterChangeObserver(SectionedAdapter adapter) {
        this.target = adapter;
    }

    @Override
    public final void onChanged() {
        target.updateEmptyView();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        target.updateEmptyView();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        target.updateEmptyView();
    }
}
