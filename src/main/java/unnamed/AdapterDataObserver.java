/*
 * Forwards the change and invalidation events of an observed data set to the wrapped
 * AdInsertingAdapter, so that the adapter's own observers refresh when the underlying data
 * changes.
 */
package unnamed;

import android.database.DataSetObserver;

public final class AdapterDataObserver extends DataSetObserver {
    public final AdInsertingAdapter adapter;

    public AdapterDataObserver(AdInsertingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged() {
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        this.adapter.notifyDataSetInvalidated();
    }
}
