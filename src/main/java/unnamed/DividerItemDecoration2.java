/*
 * RecyclerView decoration that draws the theme's listDivider after items, either stacked
 * vertically or side by side. getItemOffsets reserves the divider's intrinsic height or width
 * after every child. onDraw paints into that space while walking visible children in order. It
 * stops at the adapter's last item, or with drawLast at the first position past the header and
 * footer rows. The RecyclerView's adapter must be a SectionedAdapter, or onDraw's cast fails.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
	/**
	 * Only one attribute is requested, so index 0 of the TypedArray below refers to it.
	 */
	public static final int[] dividerAttrs = new int[]{android.R.attr.listDivider};
	public final Drawable divider;
	public final int orientation;
	public boolean drawLast;
	public final Rect bounds = new Rect();

	/*Constructor for DividerItemDecoration2*/
	public DividerItemDecoration2(FragmentActivity activity, int orientation) {
		TypedArray styledAttributes = activity.obtainStyledAttributes(dividerAttrs);
		// The drawable is read before recycle, because a recycled TypedArray must not be used
		// again.
		divider = styledAttributes.getDrawable(0);
		styledAttributes.recycle();
		// RecyclerView.HORIZONTAL is 0 and VERTICAL is 1. Any other value is rejected through
		// ArgumentChecker.fail.
		if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
			ArgumentChecker.fail("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
			throw null;
		}
		this.orientation = orientation;

	}

	@Override
	public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
		// 1 is RecyclerView.VERTICAL, so space goes below each item; otherwise it goes to the
		// item's right. Every item gets the offset, including those onDraw leaves undrawn.
		if (orientation == 1) {
			rect.set(0, 0, 0, divider.getIntrinsicHeight());
		} else {
			rect.set(0, 0, divider.getIntrinsicWidth(), 0);
		}
	}

	@Override
	public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
		if (recyclerView.getLayoutManager() != null) {
			final SectionedAdapter adapter = (SectionedAdapter) recyclerView.getAdapter();
			if (adapter != null) {
				int start;
				int end;
				View placeholder;
				RecyclerView.ViewHolder holder;
				RecyclerView owner;
				int position;
				if (orientation == RecyclerView.VERTICAL) {
					canvas.save();
					// With clipToPadding, dividers span only the padded width and the canvas is
					// clipped to the padded area. Without it, they span the full width.
					if (recyclerView.getClipToPadding()) {
						start = recyclerView.getPaddingLeft();
						end = recyclerView.getWidth() - recyclerView.getPaddingRight();
						canvas.clipRect(start, recyclerView.getPaddingTop(), end, recyclerView.getHeight() - recyclerView.getPaddingBottom());
					} else {
						end = recyclerView.getWidth();
						start = 0;
					}
					final int headerCount = adapter.getHeaderCount();
					// Despite its name, this holds headers plus footers, for example 2 headers and
					// 1 footer give 3, and drawLast compares positions against it.
					final int footerCount = headerCount + adapter.getFooterCount();
					final int lastPosition = adapter.getItemCount() - 1;
					final int childCount = recyclerView.getChildCount();

					int index = 0;
					while (index < childCount) {
						placeholder = recyclerView.getChildAt(index);
						holder = recyclerView.getChildViewHolder(placeholder);
						// A child with no view holder gets position -1 and is drawn like the
						// others, unless the adapter is empty.
						if (holder != null) {
							owner = recyclerView;
						} else {
							owner = null;
						}
						if (owner != null) {
							position = holder.getAbsoluteAdapterPosition();
						} else {
							position = -1;
						}
						// break rather than continue, so children after the stopping one get no
						// divider either. For example, with 10 items the child at position 9 and
						// anything laid out after it are skipped.
						if (position == lastPosition || drawLast && position >= footerCount) {
							break;
						}

						final Rect layOut = bounds;
						recyclerView.getDecoratedBoundsWithMargins(placeholder, layOut);

						// Adding the translation lets the divider follow an item while it
						// animates. The divider fills the bottom offset reserved in
						// getItemOffsets.
						final int bottom = layOut.bottom + Math.round(placeholder.getTranslationY());
						final int top = bottom - divider.getIntrinsicHeight();
						divider.setBounds(start, top, end, bottom);
						divider.draw(canvas);

						index += 1;
					}
					canvas.restore();
				} else {
					canvas.save();
					if (recyclerView.getClipToPadding()) {
						start = recyclerView.getPaddingTop();
						end = recyclerView.getHeight() - recyclerView.getPaddingBottom();
						canvas.clipRect(recyclerView.getPaddingLeft(), start, recyclerView.getWidth() - recyclerView.getPaddingRight(), end);
					} else {
						end = recyclerView.getHeight();
						start = 0;
					}
					final int headerCount = adapter.getHeaderCount();
					final int footerCount = headerCount + adapter.getFooterCount();
					final int lastPosition = adapter.getItemCount() - 1;
					final int childCount = recyclerView.getChildCount();

					int index = 0;
					while (index < childCount) {
						placeholder = recyclerView.getChildAt(index);
						holder = recyclerView.getChildViewHolder(placeholder);
						if (holder != null) {
							owner = recyclerView;
						} else {
							owner = null;
						}
						if (owner != null) {
							position = holder.getAbsoluteAdapterPosition();
						} else {
							position = -1;
						}
						if (position == lastPosition || drawLast && position >= footerCount) {
							break;
						}

						final Rect layout = bounds;
						// Mirrors the vertical branch on the other axis, using the layout
						// manager's decorated bounds.
						recyclerView.getLayoutManager().getDecoratedBoundsWithMargins(placeholder, layout);

						final int right = layout.right + Math.round(placeholder.getTranslationX());
						final int left = right - divider.getIntrinsicWidth();
						divider.setBounds(left, start, right, end);
						divider.draw(canvas);

						index += 1;
					}
					canvas.restore();
				}
			}
		}
	}
}
