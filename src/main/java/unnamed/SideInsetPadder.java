/*
 * Keeps one side of a view offset by the matching system inset. The constructor records the view's
 * current padding or margin on that side as a base, and applyInsets sets that side to the base
 * plus the inset's value for the same side. Because the base is captured once, each new inset
 * replaces the previous one rather than stacking on it. Margins are handled only when the view's
 * layout params are MarginLayoutParams; otherwise the base is 0 and applyInsets leaves the view
 * alone.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;

public final class SideInsetPadder extends InsetsHandler {
    public final View view;
    public final boolean usePadding;
    public final int side;
    /**
     * Fixed after construction. If other code later changes that side's padding or margin, the
     * next applyInsets overwrites it with this base plus the inset.
     */
    public final int initialInset;

    /**
     * @param side       0 = left, 1 = top, 2 = right, any other value = bottom
     * @param view       the view to be modified
     * @param usePadding whether the view's padding should be adjusted; otherwise its margins are adjusted
     */
    public SideInsetPadder(int side, @NonNull View view, boolean usePadding) {
        this.view = view;
        this.usePadding = usePadding;
        this.side = side;
        // The base is read here, so the view's padding or layout params must already be in place
        // when this object is created.
        if (usePadding) {
            switch (side) {
                case 0:
                    this.initialInset = view.getPaddingLeft();
                    break;
                case 2:
                    this.initialInset = view.getPaddingRight();
                    break;
                case 1:
                    this.initialInset = view.getPaddingTop();
                    break;
                default:
                    this.initialInset = view.getPaddingBottom();
            }
            if (view instanceof ViewGroup) {
                // Let children draw into the padding area
                ((ViewGroup) view).setClipToPadding(false);
            }
        } else {
            // A view with no layout params yet, or with params that are not MarginLayoutParams,
            // gets a base of 0.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            this.initialInset = (params instanceof ViewGroup.MarginLayoutParams)
                ? switch (side) {
                    case 0 -> ((ViewGroup.MarginLayoutParams) params).leftMargin;
                    case 2 -> ((ViewGroup.MarginLayoutParams) params).rightMargin;
                    case 1 -> ((ViewGroup.MarginLayoutParams) params).topMargin;
                    default -> ((ViewGroup.MarginLayoutParams) params).bottomMargin;
                }
                : 0;
        }
    }

    @Override
    public final void applyInsets(@NonNull Insets insets) {
        // All four inset sides are read, but only the one matching side is used.
        final int // @formatter:off
            baseLeft   = insets.left,
            baseRight  = insets.right,
            baseTop    = insets.top,
            baseBottom = insets.bottom;
        // @formatter:on
        if (usePadding) {
            // Here bottom is handled by the default case, as in the constructor.
            switch (side) {
                case 0 -> {
                    // For example, an initial left padding of 16 and a left inset of 24 give 40; a
                    // later inset of 0 returns the padding to 16.
                    final int targetLeft = initialInset + baseLeft;
                    // setPadding is called only when the target differs, and the other three sides
                    // are passed through unchanged.
                    if (view.getPaddingLeft() != targetLeft) {
                        view.setPadding(targetLeft, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                    }
                }
                // The right side uses the inset's right value, with left, top and bottom padding
                // preserved.
                case 2 -> {
                    final int targetRight = initialInset + baseRight;
                    if (view.getPaddingRight() != targetRight) {
                        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), targetRight, view.getPaddingBottom());
                    }
                }
                // The top side uses the inset's top value; for example, a base of 0 and a top
                // inset of 48 give a top padding of 48.
                case 1 -> {
                    final int targetTop = initialInset + baseTop;
                    if (view.getPaddingTop() != targetTop) {
                        view.setPadding(view.getPaddingLeft(), targetTop, view.getPaddingRight(), view.getPaddingBottom());
                    }
                }
                // Any side value other than 0, 1 or 2 lands here, so side 5, for example, adjusts
                // the bottom.
                default -> {
                    final int targetBottom = initialInset + baseBottom;
                    if (view.getPaddingBottom() != targetBottom) {
                        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), targetBottom);
                    }
                }
            }
        } else {
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Without MarginLayoutParams nothing changes, consistent with the zero base the
            // constructor chose for that case.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                switch (side) {
                    case 0 -> {
                        final int targetLeftMargin = initialInset + baseLeft;
                        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        if (marginLayoutParams.leftMargin != targetLeftMargin) {
                            // ViewUtils.setMargins receives all four margins, with only the chosen
                            // side replaced by the target.
                            ViewUtils.setMargins(view, targetLeftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                        }
                    }
                    // Same pattern for the right margin: base plus the inset's right value,
                    // written only when it differs.
                    case 2 -> {
                        final int targetRightMargin = initialInset + baseRight;
                        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        if (marginLayoutParams.rightMargin != targetRightMargin) {
                            ViewUtils.setMargins(view, marginLayoutParams.leftMargin, marginLayoutParams.topMargin, targetRightMargin, marginLayoutParams.bottomMargin);
                        }
                    }
                    // Same pattern for the top margin, which takes the inset's top value.
                    case 1 -> {
                        final int targetTopMargin = initialInset + baseTop;
                        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        if (marginLayoutParams.topMargin != targetTopMargin) {
                            ViewUtils.setMargins(view, marginLayoutParams.leftMargin, targetTopMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
                        }
                    }
                    // As in the padding branch, any side value other than 0, 1 or 2 adjusts the
                    // bottom margin.
                    default -> {
                        final int targetBottomMargin = initialInset + baseBottom;
                        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        if (marginLayoutParams.bottomMargin != targetBottomMargin) {
                            ViewUtils.setMargins(view, marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, targetBottomMargin);
                        }
                    }
                }
            }
        }
    }
}
