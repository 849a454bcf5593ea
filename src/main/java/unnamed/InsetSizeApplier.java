/*
 * Sets a view's layout width to the left or right inset it receives, so the view's width follows
 * that inset.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;

public final class InsetSizeApplier extends InsetsHandler {
    public final View view;
    // 0 uses the left inset, anything else the right one
    public final int side;

    @Override
    public final void applyInsets(Insets insets) {
        int i;
        if (this.side == 0) {
            i = insets.left;
        } else {
            i = insets.right;
        }
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        // Layout params are only reapplied on a change, which avoids a layout request for each
        // repeated inset of the same size.
        if (layoutParams.width != i) {
            layoutParams.width = i;
            this.view.setLayoutParams(layoutParams);
        }
    }

    public InsetSizeApplier(View view, int i) {
        this.view = view;
        this.side = i;
    }
}
