/*
 * Splits the list into three consecutive row groups: header rows, then the rows counted by
 * getFooterCount, which are the only clickable ones, then the getContentCount rows. Subclasses
 * supply the counts and create and bind holders. The adapter maps positions to view types and to
 * indexes within each section. getItemCount caches the header and clickable counts in fields that
 * getItemViewType, onBindViewHolder and the notify helpers read, so those depend on getItemCount
 * having run since the counts last changed. An optional empty view is kept in step through an
 * AdapterChangeObserver that is registered only while an empty view is set.
 */
package unnamed;

import android.database.Observable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter for a list made of a header section, a clickable item section
 * and a trailing section.
 * View types: 0-999 header, 2000-2999 clickable items, 1000-1999 trailing items.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {
    /**
     * Called only for taps on clickable rows, with the index inside that section.
     */
    public OnItemActionListener itemClickListener;
    /**
     * Set to true whenever any holder is created; nothing here resets it.
     */
    public boolean viewHoldersCreated;
    public int headerCount;
    public int footerCount;
    /**
     * Registered by setEmptyView when an empty view is first set, and removed and nulled when the
     * empty view is cleared.
     */
    public AdapterChangeObserver dataObserver;
    public View emptyView;

    @Override
    public final int getItemViewType(int position) {
        // Example with 2 header rows and 3 clickable rows: positions 0-1 give 0, positions 2-4
        // give 2000, and position 5 onward gives 1000.
        if (headerCount > 0 && position < headerCount) {
            return 0;
        }
        if (footerCount > 0 && position - headerCount < footerCount) {
            return 2000;
        }
        return 1000;
    }

    @Override
    public final int getItemCount() {
        // Caches the counts in fields; the position mapping elsewhere uses these cached values
        // rather than asking the subclass again.
        headerCount = getHeaderCount();
        footerCount = getFooterCount();
        return headerCount + footerCount + getContentCount();
    }

    @Override
    public void onClick(View view) {
        // Reads the holder under the same key that onCreateViewHolder sets; a view without that
        // tag is ignored.
        ViewBaseHolder tag = (ViewBaseHolder) view.getTag(2131296431);
        if (tag == null) {
            return;
        }
        int viewType = tag.getItemViewType();
        int position = tag.getBindingAdapterPosition();
        if (position >= 0 && null != itemClickListener && viewType >= 2000 && viewType < 3000) {
            // Converts to a section index, e.g. 2 headers and position 3 give index 1; the check
            // uses the live count in case it changed after binding.
            int itemIdx = position - getHeaderCount();
            if (itemIdx >= 0 && itemIdx < getFooterCount()) {
                itemClickListener.onItemAction(tag, view, itemIdx);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                            int viewType) {
        viewHoldersCreated = true;
        RecyclerView.ViewHolder holder;
        // Type ranges: 0-999 header, 1000-1999 content, 2000-2999 clickable; any other type ends
        // in throwIllegalState.
        if (viewType >= 0 && viewType < 1000) {
            holder = createHeaderViewHolder(parent);
        } else if (viewType >= 1000 && viewType < 2000) {
            holder = createContentViewHolder(parent);
        } else {
            if (viewType < 2000 || viewType >= 3000) {
                ThrowHelpers.throwIllegalState();
                return null;
            }
            // getItemViewType only returns 2000 for this section, so the index passed here is 0.
            holder = createFooterViewHolder(parent, viewType - 2000);
        }
        // Every holder gets this adapter as click listener, and onClick filters by view type, so
        // header and content taps do nothing.
        holder.itemView.setTag(2131296431, holder);
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder hlr, int position) {
        ViewBaseHolder holder = (ViewBaseHolder) hlr;
        final View view = holder.itemView;
        // Header rows are made non-clickable; clickable rows become clickable only if a listener
        // is set at bind time, so a listener added later applies from the next bind.
        if (headerCount > 0 && position < headerCount) {
            view.setClickable(false);
            bindHeaderViewHolder(holder);
        } else if (footerCount > 0 && position - headerCount < footerCount) {
            view.setClickable(null != itemClickListener);
            bindFooterViewHolder(holder, position - headerCount);
        } else {
            // Content rows only have their clickability reset; there is no bind hook for them.
            view.setClickable(false);
        }
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ((ViewBaseHolder) holder).getBindingAdapterPosition();
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        ((ViewBaseHolder) holder).getBindingAdapterPosition();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((ViewBaseHolder) holder);
    }

    public void recycleHolder(ViewBaseHolder holder) {
        holder.getBindingAdapterPosition();
    }

    /**
     * Associates an empty view to be shown when the data set is empty.
     * The empty view will be automatically shown or hidden based on adapter changes.
     */
    public final void setEmptyView(TextView emptyView) {
        AdapterChangeObserver observer = dataObserver;
        RecyclerView.Adapter observable = this;
        // The observer is created and registered only on the first non-null view, and it is
        // unregistered when the view is cleared, so it is never registered twice.
        if (null == observer && null != emptyView) {
            observable.registerAdapterDataObserver(dataObserver = new AdapterChangeObserver(this));
        } else if (null != observer && null == emptyView) {
            observable.unregisterAdapterDataObserver(observer);
            dataObserver = null;
        }
        this.emptyView = emptyView;
        // Applies the visibility at once instead of waiting for the next data change.
        updateEmptyView();
    }

    public final void updateEmptyView() {
        if (null != emptyView) {
            // The empty view shows when there are no item rows; a header or spacer row does not count.
            emptyView.setVisibility(getFooterCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns the number of header items at the top of the list.
     */
    public abstract int getHeaderCount();
    /**
     * Returns the number of items in the last section.
     */
    public abstract int getContentCount();
    /**
     * Returns the number of clickable items following the header.
     */
    public abstract int getFooterCount();

    public abstract ViewBaseHolder createHeaderViewHolder(ViewGroup parent);

    public abstract ViewBaseHolder createContentViewHolder(ViewGroup parent);

    public abstract ViewBaseHolder createFooterViewHolder(ViewGroup parent,
                                                             int footerIdx);

    public abstract void bindHeaderViewHolder(ViewBaseHolder holder);

    public abstract void bindFooterViewHolder(ViewBaseHolder holder,
                                              int newFooterIdx);

    public final void notifyFooterRangeInserted(int n) {
        if (n < 0 || n > footerCount) {
            IndexOutOfBoundsException exception = new IndexOutOfBoundsException(
                            "CRC: The given range [0 - "
                                    + (n - 1) + "] is not within the position bounds for content items [0 - "
                                    + (footerCount - 1) + "].");
        }
        // Marks n rows changed, starting at position headerCount, the first clickable row.
        notifyItemRangeChanged(headerCount, n);
    }

    /**
     * The range is shifted by the live header count, e.g. 2 headers with startPos 0 and n 3 report
     * positions 2-4 as inserted.
     */
    public final void notifyContentRangeChanged(int startPos, int n) {
        int headerCnt = getHeaderCount();
        int contentCnt = getContentCount();
        if (startPos < 0 || n < 0
                || startPos + n > contentCnt) {
            IndexOutOfBoundsException exception = new IndexOutOfBoundsException(
                    "CRI: The given range [" + startPos + " - " + (startPos + n - 1) +
                            "] is not within the position bounds for content items [0 - "
                            + (contentCnt - 1) + "].");
        }
        notifyItemRangeInserted(headerCnt + startPos, n);
    }

    public final void notifyFooterRangeChanged(int startPos, int n) {
        if (startPos < 0 || n < 0 || startPos + n > footerCount) {
            IndexOutOfBoundsException exception = new IndexOutOfBoundsException(
                    "CRR: The given range [" +
                            startPos + " - " + (startPos + n - 1) +
                            "] is not within the position bounds for content items [0 - "
                            + (footerCount - 1) + "].");
        }
        // The shift uses the cached headerCount, e.g. 1 header with startPos 2 and n 1 reports
        // position 3 as removed.
        notifyItemRangeRemoved(headerCount + startPos, n);
    }

}
