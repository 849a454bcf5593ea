/*
 * Grid item decoration that splits each column's leftover width into left and right insets and
 * gives every item the same top inset. For layout managers other than GridLayoutManager it leaves
 * outRect unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int topOffset;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
        topOffset = PermissionUtils.dpToPxRounded(24);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int availableWidth = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            // Before the parent has any width, returning here leaves outRect as received.
            if (availableWidth <= 0) {
                return;
            }

            final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            // Example: width 1000, 4 spans, spacing 200 gives 250 - 200 = 50, so left 25 and right
            // 25. A value of 51 gives left 25 and right 26.
            int columnWidth = (availableWidth / layoutManager.getSpanCount()) - spacing;
            // When spacing fills or exceeds a column's share, the horizontal insets stay as
            // received and only the top inset is set.
            if (columnWidth > 0) {
                outRect.left = columnWidth / 2;
                outRect.right = columnWidth - outRect.left;
            }

            outRect.top = topOffset;
            outRect.bottom = 0;
        }
    }
}
