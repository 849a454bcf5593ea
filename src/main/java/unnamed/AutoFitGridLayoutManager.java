package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom LayoutManager that automatically calculates column count
 * based on available width and desired column width.
 */
public final class AutoFitGridLayoutManager extends GridLayoutManager {
    public int columnWidth;
    public boolean needsRecalc;

    public AutoFitGridLayoutManager(Context ctx, int columnWidth) {
        super(ctx, 1); // Initial span count, will be recalculated
        this.columnWidth = columnWidth;
        this.needsRecalc = true;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        final int width = getWidth();
        final int height = getHeight();

        // Recalculates once, until needsRecalc is set again, and only after a non-zero size is
        // known. Before that, the initial single span is used.
        if (needsRecalc && (columnWidth > 0) && (width > 0) && (height > 0)) {
            // Calculate span count based on available width and column width
            final int totalWidth = width - getPaddingRight() - getPaddingLeft();
            // E.g. 1000 left after subtracting the paddings, with columnWidth 300, gives 3 spans.
            // Anything below 300 still gives 1.
            final int spanCount = Math.max(1, totalWidth / columnWidth);
            setSpanCount(spanCount);
            needsRecalc = false;
        }
        super.onLayoutChildren(recycler, state);
    }

}
