/*
 * Draws a RecyclerView's dividers like DividerItemDecoration, but trims startInset and endInset
 * off each divider's length and can skip the last one. With orientation 1, each visible child gets
 * a horizontal strip at its bottom edge. Otherwise it gets a vertical strip at its right edge.
 * visibleProp is reused for every child's bounds, so drawing allocates no Rect.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacedDividerDecoration extends DividerItemDecoration {
    /**
     * When true, the last visible child gets no divider. The flag is read on every draw, so
     * changing it takes effect on the next redraw.
     */
    public boolean skipLast;
    /**
     * Trimmed from the left of horizontal strips or the top of vertical ones; endInset trims the
     * opposite end.
     */
    public final int startInset;
    public final int endInset;
    public final int orientation;
    public final Rect visibleProp;

    public SpacedDividerDecoration(Context context, int i, int startInset, int endInset) {
        // The theme's list divider is the drawable. Only orientation 0 or 1 is accepted; any other
        // value fails construction.
        super(context, i);
        this.orientation = i;
        this.startInset = startInset;
        this.endInset = endInset;
        this.visibleProp = new Rect();
    }

    @Override // androidx.recyclerview.widget.DividerItemDecoration, androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // The state argument is not used; drawing goes through the two-argument form.
        onDraw(canvas, recyclerView);
    }

    @Override // androidx.recyclerview.widget.DividerItemDecoration, androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        Drawable divider = getDrawable();
        // Nothing is drawn without a layout manager or without a divider drawable.
        if (recyclerView.getLayoutManager() == null) {
            return;
        }
        if (divider != null) {
            int i = this.startInset;
            int i2 = this.endInset;
            boolean z = false;
            if (this.orientation == 1) {
                canvas.save();
                int right;
                // With clipToPadding, the insets are counted from inside the padding and the
                // canvas is clipped to the padded area. Otherwise they are counted from the view's
                // edges. For example, width 1080, padding 16 on each side, startInset 72 and
                // endInset 0 give left 88 and right 1064.
                if (recyclerView.getClipToPadding()) {
                    i += recyclerView.getPaddingLeft();
                    right = recyclerView.getWidth() - recyclerView.getPaddingRight() - i2;
                    canvas.clipRect(i, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
                } else {
                    right = recyclerView.getWidth() - i2;
                }
                if (this.skipLast) {
                    z = true;
                }
                // Index of the last child that gets a divider. With 5 children it is 4, or 3 with
                // skipLast. With one child and skipLast it is -1, so nothing is drawn.
                int childCount = (recyclerView.getChildCount() - 1) + (!z ? 0 : -1);
                if (childCount >= 0) {
                    int i4 = 0;
                    while (true) {
                        View childAt = recyclerView.getChildAt(i4);
                        recyclerView.getDecoratedBoundsWithMargins(childAt, this.visibleProp);
                        // Adding translationY makes dividers follow items while they animate. The
                        // strip ends at the bottom edge and is as tall as the drawable's intrinsic
                        // height.
                        int bottom = Math.round(childAt.getTranslationY()) + this.visibleProp.bottom;
                        divider.setBounds(i, bottom - divider.getIntrinsicHeight(), right, bottom);
                        divider.draw(canvas);
                        // The loop is inclusive and stops after drawing at the last index.
                        if (i4 == childCount) {
                            break;
                        }
                        i4++;
                    }
                }
                // Restoring here undoes the clip so later drawing is not limited to the padded
                // area.
                canvas.restore();
            } else {
                // Runs for any orientation other than 1; i becomes the top and i2 the bottom of
                // each vertical strip.
                canvas.save();
                if (recyclerView.getClipToPadding()) {
                    i += recyclerView.getPaddingTop();
                    i2 = recyclerView.getHeight() - recyclerView.getPaddingBottom() - i2;
                    canvas.clipRect(recyclerView.getPaddingLeft(), i, recyclerView.getWidth() - recyclerView.getPaddingRight(), i2);
                } else {
                    i2 = recyclerView.getHeight() - i2;
                }
                if (this.skipLast) {
                    z = true;
                }
                int childCount2 = (recyclerView.getChildCount() - 1) + (z ? -1 : 0);
                if (childCount2 >= 0) {
                    int i5 = 0;
                    while (true) {
                        View childAt2 = recyclerView.getChildAt(i5);
                        recyclerView.getDecoratedBoundsWithMargins(childAt2, this.visibleProp);
                        // The strip's right edge is the child's decorated right plus its
                        // horizontal translation, and the strip is as wide as the drawable's
                        // intrinsic width.
                        int translationX = Math.round(childAt2.getTranslationX()) + this.visibleProp.right;
                        divider.setBounds(translationX - divider.getIntrinsicWidth(), i, translationX, i2);
                        divider.draw(canvas);
                        if (i5 == childCount2) {
                            break;
                        }
                        i5++;
                    }
                }
                canvas.restore();
            }
        }
    }
}
